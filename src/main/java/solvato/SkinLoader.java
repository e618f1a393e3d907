/*
 * Scans a directory for files whose names end in "jar", wraps each one as a SkinFile and keeps
 * those whose validate() returns 1. In any of the four reduced editions, pro and premium skins are
 * also dropped. Rejected files are logged with their skin type and return code. Loading this class
 * first runs the bootstrap.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Loads skins from a directory.
 * 
 * 
 */
public class SkinLoader {

	private static Logger logger = Logger.getLogger(SkinLoader.class.getName());

	static {
		new SkinLoaderBootstrap();
	}

	/**
	 * Loads all supported skins from the JAR files in the given directory.
	 */
	public static ArrayList loadSkins(File skinsDir) {
		File[] skinFiles = skinsDir.listFiles(new JarFileFilter());
		// listFiles returns null when the path is not a directory or cannot be read, so the result
		// is then an empty list.
		int countSkins = skinFiles != null ? skinFiles.length : 0;
		ArrayList skins = new ArrayList(countSkins);
		if (skinFiles != null) {
			for (File skinFile : skinFiles) {
				SkinFile skin = new SkinFile(skinFile);
				int retCode = skin.validate();
				if (retCode == 1) {
					if (FeatureFlags.isRestrictedEdition() || FeatureFlags.isLimitedEdition()
							|| FeatureFlags.isReducedEdition() || FeatureFlags.isBasicEdition()) {
						if (!skin.isProSkin() && !skin.isPremiumSkin()) {
							skins.add(skin);
						}
					} else {
						skins.add(skin);
					}
				} else {
					logger.info("Skin " + skinFile
							+ " is not supported. skin type = " + skin.getSkinType()
							+ ", retCode = " + retCode);
				}
			}
		}
		return skins;
	}
}
