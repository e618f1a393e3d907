package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * The playlist table of a deck.
 */
public final class PlaylistTable extends DeckContents {

	/** All deck playlist tables, refreshed together */
	private static final ArrayList<PlaylistTable> tables = new ArrayList<PlaylistTable>();

	private final PlaylistPanel panel;

	public PlaylistTable(SoundPlayerPanel deck, PlaylistPanel panel) {
		super(deck);
		this.panel = panel;
		setComponentPopupMenu(new PlaylistPopupMenu(this));
		tables.add(this);
		restore();
	}

	/** The deck's playlist as it was saved when the program closed */
	private File getSaveFile() {
		return new File(SystemPreferences.getInstance().getUMDataDirectory(), "playlist" + getPlaylistId() + ".m3u");
	}

	/** Stores the deck's playlist, so the next start shows it again */
	@Override
	public final void save() {
		try {
			new PlaylistWriter().write(getTracks(), getSaveFile(), PlaylistWriter.FORMAT_M3U);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/** Reads the playlist stored by save */
	private void restore() {
		ArrayList entries = getSaveFile().isFile() ? new PlaylistWriter().readEntries(getSaveFile()) : null;
		for (int i = 0; entries != null && i < entries.size(); i++) {
			try {
				addTrack(new CuePointSource((String) entries.get(i)), false);
			} catch (FileNotFoundException e) {
				logger.log(Level.INFO, "", e);
			}
		}
	}

	/** Refreshes the playlist tables of all decks */
	public static void refreshAll() {
		for (PlaylistTable table : tables) {
			table.refresh();
		}
	}

	/** The tracks the summary counts */
	public final ArrayList getWaitlist() {
		return getTracks();
	}

	public final ArrayList getTrackList() {
		return getTracks();
	}

	public final void refreshContents() {
		refresh();
	}
}
