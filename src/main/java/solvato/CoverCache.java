/*
 * Keeps one shared map from track id to loaded cover image, created on first request.
 */
package solvato;

import java.awt.Image;
import java.util.HashMap;

/**
 * Cover images already loaded, by track id.
 */
public final class CoverCache {

	private static CoverCache instance;

	private final HashMap<Long, Image> imageCache = new HashMap<Long, Image>();

	public static synchronized CoverCache getInstance() {
		if (instance == null) {
			instance = new CoverCache();
		}
		return instance;
	}

	private CoverCache() {
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public final HashMap<Long, Image> getImageCache() {
		return imageCache;
	}
}
