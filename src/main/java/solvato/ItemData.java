package solvato;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A user: name, picture, password and the groups the user belongs to.
 */
public final class ItemData {

	private final String title;
	private final Image image;
	private final char[] password;
	private final ArrayList<Group> groups = new ArrayList<Group>();

	public ItemData(String title, Image image, char[] password) {
		this.title = title;
		this.image = image;
		this.password = password;
	}

	public final String getTitle() {
		return title;
	}

	public final Image getImage() {
		return image;
	}

	/** True if the typed password is the user's */
	public final boolean isPassword(char[] typed) {
		return Arrays.equals(password, typed);
	}

	public final void addToGroup(Group group) {
		if (!groups.contains(group)) {
			groups.add(group);
		}
	}

	public final void removeFromGroup(Group group) {
		groups.remove(group);
	}

	public final boolean isMember(Group group) {
		return groups.contains(group);
	}

	/** True if one of the user's groups has the right */
	public final boolean hasRight(Right right) {
		for (Group group : groups) {
			if (group.getRights().contains(right)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final String toString() {
		return title;
	}
}
