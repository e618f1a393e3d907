package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

/**
 * Puts the skins that ship with the application into the skin directory, so they are listed and
 * can be chosen like added ones. Skins already there are left alone.
 */
final class SkinLoaderBootstrap {

	/** Skin jars shipped as class path resources. */
	static final String[] BUNDLED_SKINS = {"default.jar"};

	SkinLoaderBootstrap() {
		install();
	}

	static void install() {
		File skinDirectory = new File(SystemPreferences.getInstance().getSkinDefaultDirectory());
		for (String skin : BUNDLED_SKINS) {
			File target = new File(skinDirectory, skin);
			if (target.exists()) {
				continue;
			}
			try {
				InputStream in = SkinLoaderBootstrap.class.getResourceAsStream("/res/skins/" + skin);
				if (in != null) {
					try {
						FileUtils.copyInputStreamToFile(in, target);
					} finally {
						in.close();
					}
				}
			} catch (Exception e) {
				Logger.getLogger(SkinLoaderBootstrap.class.getName()).log(Level.WARNING, "Cannot install skin " + skin, e);
			}
		}
	}
}
