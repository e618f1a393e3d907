package solvato;

import java.io.File;
import java.util.ArrayList;

import com.solvato.preferences.SystemPreferences;

/**
 * The users and user groups, and the user logged in. Without a logged-in user every right is
 * granted. Users and groups are kept as XML in users.xml in the data folder.
 */
public final class PlaylistManager {

	private static PlaylistManager instance;

	private final ArrayList<Group> groups = new ArrayList<Group>();
	private final ArrayList<ItemData> items = new ArrayList<ItemData>();
	private ItemData currentUser;
	private final AliasRegistryBase storage = new AliasRegistryBase() {
	};

	public static synchronized PlaylistManager getInstance() {
		if (instance == null) {
			instance = new PlaylistManager();
			instance.load();
		}
		return instance;
	}

	private PlaylistManager() {
	}

	private static File getFile() {
		return new File(SystemPreferences.getInstance().getUMDataDirectory(), "users.xml");
	}

	/** Reads the groups and the users (with their groups) from the data folder */
	final void load() {
		ArrayList[] kept = getFile().exists() ? (ArrayList[]) storage.load(getFile()) : null;
		groups.clear();
		items.clear();
		if (kept != null) {
			groups.addAll(kept[0]);
			items.addAll(kept[1]);
		}
	}

	/** Writes the groups and the users to the data folder */
	public final void save() {
		getFile().getParentFile().mkdirs();
		storage.save(new ArrayList[] { groups, items }, getFile());
	}

	/** The user groups */
	public final ArrayList<Group> getGroups() {
		return groups;
	}

	/** The users */
	public final ArrayList<ItemData> getItems() {
		return items;
	}

	/** The users in the group */
	public final ArrayList<ItemData> getMembers(Group group) {
		ArrayList<ItemData> members = new ArrayList<ItemData>();
		for (ItemData item : items) {
			if (item.isMember(group)) {
				members.add(item);
			}
		}
		return members;
	}

	/** Logs the user in; null logs out */
	public final void setCurrentUser(ItemData user) {
		currentUser = user;
	}

	public final boolean hasRight(Right right) {
		return currentUser == null || currentUser.hasRight(right);
	}
}
