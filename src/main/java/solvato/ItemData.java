package solvato;

import java.awt.Image;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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

	/** The hash of a password, as the user keeps it: "salt:hash" in hex, with a new random salt */
	static String hash(char[] password) {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return hash(password, salt);
	}

	/** The salted PBKDF2 hash of a password as "salt:hash" in hex */
	private static String hash(char[] password, byte[] salt) {
		try {
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(new PBEKeySpec(password, salt, 600000, 256)).getEncoded();
			return HexFormat.of().formatHex(salt) + ":" + HexFormat.of().formatHex(key);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** True if the typed password is the user's */
	public final boolean isPassword(char[] typed) {
		int colon = password.indexOf(':');
		return colon > 0 && MessageDigest.isEqual(password.getBytes(StandardCharsets.US_ASCII),
				hash(typed, HexFormat.of().parseHex(password, 0, colon)).getBytes(StandardCharsets.US_ASCII));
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
