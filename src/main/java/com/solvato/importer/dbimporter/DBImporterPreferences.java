/*
 * Keeps the importer's last chosen data directory in the platform preference node of this class's
 * package, through one shared instance made on first use. The application version is passed on
 * from the system settings.
 */
package com.solvato.importer.dbimporter;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * Settings of the database importer: the data directory chosen last.
 */
public final class DBImporterPreferences {

	private static DBImporterPreferences instance;

	private final Preferences preferences = Preferences.userNodeForPackage(DBImporterPreferences.class);

	public static synchronized DBImporterPreferences getInstance() {
		if (instance == null) {
			instance = new DBImporterPreferences();
		}
		return instance;
	}

	private DBImporterPreferences() {
	}

	/** The data directory chosen last, null if none */
	public final File getLastDir() {
		// Null when the key has never been written.
		String path = preferences.get("last_dir", null);
		return path == null ? null : new File(path);
	}

	public final void setLastDir(File dir) {
		// Stores the absolute path; dir must not be null.
		preferences.put("last_dir", dir.getAbsolutePath());
	}

	public final String getAppVersion() {
		return SystemPreferences.getInstance().getAppVersion();
	}
}
