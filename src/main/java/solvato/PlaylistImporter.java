package solvato;

import java.awt.Point;

/**
 * A track table that can take tracks from files, folders, CDs, M3U playlists and iTunes.
 */
public interface PlaylistImporter {

	void addFiles();

	void addDirectory();

	void addCd();

	void addM3uPlaylists();

	void addItunesTracks();

	void addItunesPlaylists();

	int getWidth();

	int getRowHeight();

	Point getLocationOnScreen();

	void repaint();
}
