package solvato;

import java.util.ArrayList;

/**
 * The users and user groups, and the user logged in. Without a logged-in user every right is
 * granted.
 */
public final class PlaylistManager {

	private static PlaylistManager instance;

	private final ArrayList<Group> groups = new ArrayList<Group>();
	private final ArrayList<ItemData> items = new ArrayList<ItemData>();
	private ItemData currentUser;

	public static synchronized PlaylistManager getInstance() {
		if (instance == null) {
			instance = new PlaylistManager();
		}
		return instance;
	}

	private PlaylistManager() {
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
