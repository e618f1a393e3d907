package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;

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
	@Override
	protected final File getSaveFile() {
		return new File(SystemPreferences.getInstance().getUMDataDirectory(), "playlist" + getPlaylistId() + ".m3u");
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
