package com.solvato.midi.denon.sc2000;

import java.util.HashMap;

import javax.swing.JWindow;

/**
 * A browser window that steps through a deck's playlist by itself. While one is shown for a
 * deck, the controller's focus buttons leave that playlist alone. Browsers register themselves
 * per playlist id.
 */
public class AutomaticPlaylistBrowser extends JWindow {

	private static final HashMap<Integer, AutomaticPlaylistBrowser> browsers = new HashMap<Integer, AutomaticPlaylistBrowser>();

	public AutomaticPlaylistBrowser(int playlistId) {
		synchronized (browsers) {
			browsers.put(playlistId, this);
		}
	}

	/**
	 * The browser of the playlist, or null when none was made.
	 */
	public static AutomaticPlaylistBrowser getInstance(int playlistId) {
		synchronized (browsers) {
			return browsers.get(playlistId);
		}
	}
}
