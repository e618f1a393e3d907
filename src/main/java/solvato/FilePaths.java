/*
 * Looks up platform folders when constructed: macSupportDir on Mac, dataDir and cacheDir on
 * Windows; any field not set for the current platform stays null.
 */
package solvato;

import com.solvato.jnative.mac.JNativeMacJava7;

import java.io.File;

public final class FilePaths {
	public File macSupportDir = null;
	public File dataDir = null;
	public File cacheDir = null;

	public FilePaths() {
		if (PlatformCheck.isMac()) {
			this.macSupportDir = JNativeMacJava7.c();
		}
		if (PlatformCheck.isWindows()) {
			this.dataDir = MixerUtils.getSpecialFolder(5);
			this.cacheDir = MixerUtils.getSpecialFolder(38);
		}

	}
}
