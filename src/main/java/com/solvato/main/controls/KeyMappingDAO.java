package com.solvato.main.controls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.KeyStroke;

/**
 * The key mapping: action key to key stroke (null for an action without a shortcut). It is read
 * from and written to key map files (*.ukm), one "action key = key stroke" line per action, the
 * stroke in the form KeyStroke.getKeyStroke(String) reads, e.g. "shift pressed A".
 */
public class KeyMappingDAO extends LinkedHashMap<String, KeyStroke> {

	/**
	 * Puts the strokes of a key map file into this mapping; an empty value clears a shortcut.
	 */
	public void read(InputStream in) throws IOException {
		Properties properties = new Properties();
		properties.load(in);
		for (String actionKey : properties.stringPropertyNames()) {
			String stroke = properties.getProperty(actionKey).trim();
			put(actionKey, stroke.length() == 0 ? null : KeyStroke.getKeyStroke(stroke));
		}
	}

	public void write(File file) throws IOException {
		Properties properties = new Properties();
		for (Map.Entry<String, KeyStroke> entry : entrySet()) {
			KeyStroke stroke = entry.getValue();
			properties.setProperty(entry.getKey(), stroke == null ? "" : stroke.toString());
		}
		OutputStream out = new FileOutputStream(file);
		try {
			properties.store(out, null);
		} finally {
			out.close();
		}
	}
}
