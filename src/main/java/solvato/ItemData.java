package solvato;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * A user: name, picture, password (its hash) and the groups the user belongs to.
 */
public final class ItemData {

	private final String title;
	private final Image image;
	private final String password;
	private final ArrayList<Group> groups = new ArrayList<Group>();

	/** password: the hash of the password (see hash) */
	public ItemData(String title, Image image, String password) {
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

	/** The MD5 hash of a password, as the user keeps it */
	static String hash(char[] password) {
		return new Md5Hasher().hashStreams(new Vector(Arrays.asList(new ByteArrayInputStream(new String(password).getBytes(StandardCharsets.UTF_8)))));
	}

	/** True if the typed password is the user's */
	public final boolean isPassword(char[] typed) {
		return password.equals(hash(typed));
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
