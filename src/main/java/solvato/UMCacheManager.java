/*
 * Obtains an ehcache CacheManager through CacheManager.create and keeps its "skin" cache, adding
 * that cache first when the manager has none by that name.
 */
package solvato;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

/**
 * Holds the program's caches; the skin cache keeps images of the skin.
 */
public final class UMCacheManager {

	private static UMCacheManager instance;

	private final Cache skinCache;

	public static synchronized UMCacheManager getInstance() {
		if (instance == null) {
			instance = new UMCacheManager();
		}
		return instance;
	}

	private UMCacheManager() {
		CacheManager manager = CacheManager.create();
		if (!manager.cacheExists("skin")) {
			manager.addCache("skin");
		}
		skinCache = manager.getCache("skin");
	}

	public final Cache getSkinCache() {
		return skinCache;
	}
}
