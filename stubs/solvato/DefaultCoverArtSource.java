/* Stand-in for the client of the cover-art web services (outside servers): with no service to ask, no cover is found. */
package solvato;

import java.awt.image.BufferedImage;

public final class DefaultCoverArtSource {

	public DefaultCoverArtSource() {
	}

	/** The cover of the album, null when none is found */
	public BufferedImage fetch(String artist, String album, String title, String providerKey, Object options) {
		return null;
	}
}
