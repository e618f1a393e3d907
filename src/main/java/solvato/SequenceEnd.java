package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;

import javax.swing.event.TableModelEvent;

import org.jdesktop.swingx.table.TableColumnExt;

/**
 * The wait list: the sequence of tracks the decks play next in wait-list mode.
 */
public class SequenceEnd extends DeckContents {

	/** Held while the list is changed */
	public final ToggleFlag playlistLock = new ToggleFlag(this);

	private final SharedPlaylistPanel panel;
	private final AppContext deckManager;
	private final SortModel sortModel;
	/** Preloads the decks and tells the player about inserted and removed wait-list tracks */
	private final WaitlistTableListener waitlistListener = new WaitlistTableListener(this);

	public SequenceEnd(SharedPlaylistPanel panel, AppContext deckManager, SortModel sortModel) {
		super(null);
		this.panel = panel;
		this.deckManager = deckManager;
		this.sortModel = sortModel;
		sortModel.setTable(this);
		getTableHeader().addMouseListener(new SortFirstColumnListener(this));
		restore();
	}

	/** Hands a wait-list change (TableModelEvent INSERT/DELETE) to the wait-list listener */
	private void fireWaitlistChange(int type, int firstRow, ArrayList tracks) {
		if (!tracks.isEmpty()) {
			waitlistListener.tableChanged(new WaitlistEvent(getTableModel(), firstRow, firstRow + tracks.size() - 1, type,
					tracks));
		}
	}

	/** Tells the play queue that these tracks left the wait list */
	public static void onRowsRemoved(ArrayList removed) {
		PlayQueue.getInstance().scheduleRefresh();
	}

	/** The wait list as it was saved when the program closed */
	@Override
	protected final File getSaveFile() {
		return new File(SystemPreferences.getInstance().getUMDataDirectory(), "waitlist.m3u");
	}

	/** The deck the next track of the wait list goes to */
	public final SoundPlayerPanel getWaitlistPlayer() {
		CuePointSource next = getTrackAt(0);
		return next != null ? deckManager.findSoundPlayer(next) : deckManager.getDeck1();
	}

	public final CuePointSource getTrack(int row) {
		return getTrackAt(row);
	}

	public final void addTrack(AudioTrack track) {
		CuePointSource source = CuePointSource.fromAudioTrack(track);
		addTrack(source, false);
		ArrayList added = new ArrayList();
		added.add(source);
		fireWaitlistChange(TableModelEvent.INSERT, getRowCount() - 1, added);
	}

	/** Puts the tracks into the list from the row on */
	public final void insertTracks(ArrayList tracks, int row) {
		int firstRow = row;
		ArrayList inserted = new ArrayList();
		for (Object track : tracks) {
			CuePointSource source = CuePointSource.fromAudioTrack((AudioTrack) track);
			insertTrack(source, row++);
			inserted.add(source);
		}
		notifyChanged();
		fireWaitlistChange(TableModelEvent.INSERT, firstRow, inserted);
	}

	public final void loadTrack(CuePointSource track, boolean select, Runnable[] callbacks) {
		SoundPlayerPanel deck = deckManager.findSoundPlayer(track);
		if (deck != null) {
			deck.loadTrack(track, select, callbacks);
		}
	}

	public final SharedPlaylistPanel getPanel() {
		return panel;
	}

	/** The archive table, which shows which of its tracks are waiting */
	public final FileTable getTableController() {
		return FileArchivePanel.getInstance().getTableController();
	}

	public final void setTracks(ArrayList tracks) {
		removeAllTracks(true);
		addTracks(tracks);
	}

	public final void clearTable() {
		removeAllTracks(false);
	}

	public final void reloadTracks() {
		refresh();
	}

	/** Sorts the tracks by artist and title */
	public final void sortTracks() {
		ArrayList tracks = new ArrayList(getTracks());
		java.util.Collections.sort(tracks, new java.util.Comparator() {
			@Override
			public int compare(Object a, Object b) {
				AudioTrack t1 = (AudioTrack) a, t2 = (AudioTrack) b;
				int result = String.valueOf(t1.getArtist()).compareToIgnoreCase(String.valueOf(t2.getArtist()));
				return result != 0 ? result : String.valueOf(t1.getTitle()).compareToIgnoreCase(String.valueOf(t2.getTitle()));
			}
		});
		setTracks(tracks);
	}

	/** The column shown at the view index */
	public final TableColumnExt getColumnExtAt(int viewColumn) {
		return getColumnExt(viewColumn);
	}

	public final void selectRow(int row, boolean scroll) {
		selectRow(row);
		if (scroll) {
			scrollToRow(row);
		}
	}

	public final void scrollToRow(int row) {
		if (row >= 0 && row < getRowCount()) {
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}

	/** Loads the track of the row onto the deck that plays next */
	public final void loadRow(int row) {
		CuePointSource track = getTrackAt(row);
		SoundPlayerPanel deck = track == null ? null : deckManager.findSoundPlayer(track);
		if (deck != null) {
			deck.loadTrack(track, true);
		}
	}

	/** Loads the first tracks of the list onto the decks that play next */
	public final void loadTracks(ArrayList tracks, Runnable[] callbacks) {
		if (tracks != null && !tracks.isEmpty()) {
			CuePointSource track = (CuePointSource) tracks.get(0);
			SoundPlayerPanel deck = deckManager.findSoundPlayer(track);
			if (deck != null) {
				deck.loadTrack(track, callbacks);
			}
		}
	}

	/** Takes the track out of the list and loads it onto the deck */
	public final void moveTrack(SoundPlayerPanel deck, CuePointSource track, boolean silent, Runnable[] callbacks) {
		int row = getIndexOf(track);
		removeTrack(track, silent);
		if (row >= 0) {
			ArrayList removed = new ArrayList();
			removed.add(track);
			fireWaitlistChange(TableModelEvent.DELETE, row, removed);
		}
		if (deck != null) {
			deck.loadTrack(track, callbacks);
		}
	}

	public final void removeTracks(ArrayList tracks, boolean silent) {
		int firstRow = -1;
		ArrayList removed = new ArrayList();
		for (Object track : tracks) {
			int row = getIndexOf((CuePointSource) track);
			if (removeTrack((CuePointSource) track)) {
				firstRow = firstRow < 0 ? row : Math.min(firstRow, row);
				removed.add(track);
			}
		}
		if (!silent) {
			notifyChanged();
		}
		fireWaitlistChange(TableModelEvent.DELETE, Math.max(firstRow, 0), removed);
	}

	public final void removeSelected(boolean silent) {
		removeTracks(silent);
	}

	public final void removeSelectedTracks(boolean silent) {
		removeTracks(silent);
	}

	public final void deleteSelected() {
		removeTracks(false);
	}

	public final void editTags() {
		editId3Tags();
	}

	public final void readTags() {
		readId3Tags();
	}

	public final void normalizeSelected() {
		normalizeTracks();
	}

	public final void calculateBpm() {
		calcBpmTracks();
	}

	public final void pageUp() {
		selectRow(Math.max(getSelectedRow() - 10, 0), true);
	}

	public final void pageDown() {
		selectRow(Math.min(getSelectedRow() + 10, getRowCount() - 1), true);
	}
}
