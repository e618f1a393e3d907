package solvato;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

/**
 * Base of the tables that list a deck's tracks. The rows live in a PlaylistModel; the table adds
 * selection, loading onto the deck and the playlist menu's track tools.
 */
public abstract class DeckContents extends TrackTable {

	protected static Logger logger = Logger.getLogger(DeckContents.class.getName());

	protected final SoundPlayerPanel deck;
	protected final PlaylistModel playlistModel;

	protected DeckContents(SoundPlayerPanel deck) {
		this.deck = deck;
		this.playlistModel = new PlaylistModel(deck == null ? "playlist" : "deck " + deck.getPlayerId());
		setModel(playlistModel);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	// -- model -----------------------------------------------------------------------------------

	public final PlaylistModel getTableModel() {
		return playlistModel;
	}

	public final PlaylistModel getPlaylistModel() {
		return playlistModel;
	}

	/** The deck whose playlist this is; null for a table of no deck. */
	public final SoundPlayerPanel getPlayer() {
		return deck;
	}

	public final SoundPlayerPanel getDeck() {
		return deck;
	}

	public final PlaylistPanel getPlaylistPanel() {
		return deck == null ? null : deck.getPlaylistPanel();
	}

	public final int getPlaylistId() {
		return deck == null ? 0 : deck.getPlayerId();
	}

	public final ArrayList<CuePointSource> getTracks() {
		return playlistModel.getTrackList();
	}

	public final ArrayList<CuePointSource> getAllTracks() {
		return new ArrayList<CuePointSource>(getTracks());
	}

	public final CuePointSource getTrackAt(int row) {
		return playlistModel.getTrackAt(row);
	}

	public final int getIndexOf(CuePointSource track) {
		return playlistModel.indexOf(track);
	}

	/** Tells the other views (playlist summary, wait list, play queue) that the rows changed. */
	public final void notifyChanged() {
		playlistModel.fireTableDataChanged();
		PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(17, this, null));
	}

	@Override
	public final void refresh() {
		notifyChanged();
	}

	/** The M3U file the list is kept in between starts; null for lists that are not kept. */
	protected File getSaveFile() {
		return null;
	}

	/** Stores the list so the next start shows it again; lists that are not kept store nothing. */
	public void save() {
		if (getSaveFile() == null) {
			return;
		}
		try {
			new PlaylistWriter().write(getTracks(), getSaveFile(), PlaylistWriter.FORMAT_M3U);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/** Reads the list stored by save */
	protected final void restore() {
		ArrayList entries = getSaveFile() != null && getSaveFile().isFile() ? new PlaylistWriter().readEntries(getSaveFile()) : null;
		for (int i = 0; entries != null && i < entries.size(); i++) {
			try {
				addTrack(new CuePointSource((String) entries.get(i)), false);
			} catch (FileNotFoundException e) {
				logger.log(Level.INFO, "", e);
			}
		}
	}

	/** Appends the track; with select set it becomes the selected row. */
	public final void addTrack(CuePointSource track, boolean select) {
		playlistModel.insertTrack(track, -1);
		playlistModel.fireTableDataChanged();
		if (select) {
			selectRow(playlistModel.getRowCount() - 1);
		}
	}

	public void addTrack(AudioTrack track) {
		addTrack(track instanceof CuePointSource ? (CuePointSource) track : CuePointSource.fromAudioTrack(track), false);
	}

	/** Takes the track out of its row; with toEnd it goes to the end of the list. */
	public final void moveTrack(CuePointSource track, boolean toEnd) {
		if (playlistModel.removeTrack(track) && toEnd) {
			playlistModel.insertTrack(track, -1);
		}
		notifyChanged();
	}

	/** Appends the tracks and tells the other views. */
	public final void addTracks(java.util.List tracks) {
		for (Object track : tracks) {
			playlistModel.insertTrack(track instanceof CuePointSource ? (CuePointSource) track : CuePointSource.fromAudioTrack((AudioTrack) track), -1);
		}
		notifyChanged();
	}

	public final void insertTrack(CuePointSource track, int index) {
		playlistModel.insertTrack(track, index);
		playlistModel.fireTableDataChanged();
	}

	public final void setTrack(AudioTrack track) {
		CuePointSource source = track instanceof CuePointSource ? (CuePointSource) track : CuePointSource.fromAudioTrack(track);
		if (playlistModel.indexOf(source) < 0) {
			addTrack(source, true);
		} else {
			selectRow(playlistModel.indexOf(source));
		}
	}

	public final boolean removeTrack(CuePointSource track) {
		return playlistModel.removeTrack(track);
	}

	/** Removes the track; unless silent the other views are told. */
	public final void removeTrack(CuePointSource track, boolean silent) {
		removeTrack(track);
		if (!silent) {
			notifyChanged();
		}
	}

	/** Removes the selected rows; unless silent the other views are told. */
	public final void removeTracks(boolean silent) {
		for (CuePointSource track : getSelectedTracks()) {
			playlistModel.removeTrack(track);
		}
		if (!silent) {
			notifyChanged();
		}
	}

	public final void removeSelectedRows(boolean silent) {
		removeTracks(silent);
	}

	public final void removeAllTracks(boolean silent) {
		playlistModel.clear();
		if (!silent) {
			notifyChanged();
		}
	}

	// -- selection -------------------------------------------------------------------------------

	@Override
	public final CuePointSource[] getSelectedTracks() {
		int[] rows = getSelectedRows();
		ArrayList<CuePointSource> selected = new ArrayList<CuePointSource>();
		for (int row : rows) {
			CuePointSource track = playlistModel.getTrackAt(convertRowIndexToModel(row));
			if (track != null) {
				selected.add(track);
			}
		}
		return selected.toArray(new CuePointSource[selected.size()]);
	}

	public final CuePointSource[] getSelectedElements() {
		return getSelectedTracks();
	}

	public final CuePointSource[] getSelectedSamples() {
		return getSelectedTracks();
	}

	public final CuePointSource[] getSelectedSources() {
		return getSelectedTracks();
	}

	/** The track of the selected row, null if none. */
	public final CuePointSource getSelectedFile() {
		int row = getSelectedRow();
		return row < 0 ? null : playlistModel.getTrackAt(convertRowIndexToModel(row));
	}

	public final CuePointSource getSelectedSample() {
		return getSelectedFile();
	}

	public final CuePointSource getSample() {
		return getSelectedFile();
	}

	public final CuePointSource getSelectedEntry() {
		return getSelectedFile();
	}

	public final CuePointSource getSelectedSource() {
		return getSelectedFile();
	}

	@Override
	public final CuePointSource getSelectedTrack() {
		return getSelectedFile();
	}

	public final CuePointSource getFocusedTrack() {
		return getSelectedFile();
	}

	/** Selects the row, or clears the selection for a row out of range. */
	public void selectRow(int row) {
		if (row >= 0 && row < getRowCount()) {
			setRowSelectionInterval(row, row);
			scrollRectToVisible(getCellRect(row, 0, true));
		} else {
			clearSelection();
		}
	}

	public final void selectFirstRow() {
		selectRow(0);
	}

	/** Selects the first row when nothing is selected. */
	public final void selectDefaultElement() {
		if (getSelectedRow() < 0) {
			selectFirstRow();
		}
	}

	/** Moves the selection one row down; with wrap the last row goes on to the first. */
	public final void selectNextRow(boolean wrap) {
		int row = getSelectedRow() + 1;
		if (row >= getRowCount()) {
			row = wrap ? 0 : getRowCount() - 1;
		}
		selectRow(row);
	}

	/** Moves the selection one row up; with wrap the first row goes on to the last. */
	public final void selectPreviousRow(boolean wrap) {
		int row = getSelectedRow() - 1;
		if (row < 0) {
			row = wrap ? getRowCount() - 1 : 0;
		}
		selectRow(row);
	}

	public final void selectNext(boolean wrap) {
		selectNextRow(wrap);
	}

	public final void selectPrevious(boolean wrap) {
		selectPreviousRow(wrap);
	}

	public final void moveSelectionDown() {
		selectNextRow(false);
	}

	public final void moveSelectionUp() {
		selectPreviousRow(false);
	}

	/** "UP" moves the selection one row up, anything else one row down, as in the file table. */
	public final void moveInRowTo(String direction) {
		if ("UP".equals(direction)) {
			selectPreviousRow(false);
		} else {
			selectNextRow(false);
		}
	}

	/** Moves the selection ten rows up, as the wait list does. */
	public void pageUp() {
		selectRow(Math.max(getSelectedRow() - 10, 0));
	}

	public void pageDown() {
		selectRow(Math.min(getSelectedRow() + 10, getRowCount() - 1));
	}

	/** Gives the list the keyboard focus. */
	public final void focus() {
		FocusOrder.getInstance().focusComponent(this);
	}

	/** Moves the selected track one row up in the list; it stays selected. */
	public final void moveSelectedTrackUp() {
		moveSelectedTrack(-1);
	}

	/** Moves the selected track one row down in the list; it stays selected. */
	public final void moveSelectedTrackDown() {
		moveSelectedTrack(1);
	}

	private void moveSelectedTrack(int step) {
		CuePointSource track = getSelectedFile();
		int row = playlistModel.indexOf(track) + step;
		if (track == null || row < 0 || row >= playlistModel.getRowCount()) {
			return;
		}
		playlistModel.removeTrack(track);
		playlistModel.insertTrack(track, row);
		notifyChanged();
		selectRow(convertRowIndexToView(row));
	}

	/** The row of the track, below which PopupPosition places a popup. */
	public final int getElementLocation(CuePointSource track) {
		return playlistModel.indexOf(track);
	}

	// -- loading ---------------------------------------------------------------------------------

	/** Loads the selected track onto this table's deck. */
	public void performPrimaryAction() {
		CuePointSource track = getSelectedFile();
		if (deck != null && track != null) {
			deck.loadTrack(track, true);
		}
	}

	/** Loads the selected track onto the other deck. */
	public void performSecondaryAction() {
		CuePointSource track = getSelectedFile();
		if (deck != null && track != null) {
			SoundPlayerPanel other = DeckManager.getInstance().getOtherDeck(deck);
			if (other != null) {
				other.loadTrack(track, true);
			}
		}
	}

	/** Loads the track onto the selected deck. */
	public final void loadSample(CuePointSource track) {
		SoundPlayerPanel target = getSelected();
		if (target != null && track != null) {
			target.loadTrack(track, true);
		}
	}

	/** Loads the track onto this table's deck; the wait list loads it onto the deck next in turn. */
	public void loadTrack(CuePointSource track, boolean select, Runnable[] callbacks) {
		if (deck != null && track != null) {
			deck.loadTrack(track, select, callbacks);
		}
	}

	/** The choice of the deck this table loads onto; the table itself. */
	public final DeckContents getPlayerSelector() {
		return this;
	}

	/** The deck this table loads onto: its own. */
	public SoundPlayerPanel getSelected() {
		return deck;
	}

	public final void loadOnDeck(CuePointSource track) {
		if (deck != null && track != null) {
			deck.loadTrack(track, true);
		}
	}

	// -- playlist menu tools ---------------------------------------------------------------------

	private ArrayList<CuePointSource> selectedList() {
		return new ArrayList<CuePointSource>(Arrays.asList(getSelectedTracks()));
	}

	public final void calcBpmTracks() {
		new BpmAnalysisWorker(selectedList()).execute();
	}

	public final void normalizeTracks() {
		new ReplayGainWorker(selectedList()).execute();
	}

	public final void searchCover() {
		new CoverArtWorker(selectedList()).execute();
	}

	public final void readId3Tags() {
		new Id3TagReader(selectedList()).execute();
	}

	public final void editId3Tags() {
		FileRenamer.create(getSelectedTracks()).setVisible(true);
	}

	/** Removes the selected tracks from the playlist and, once confirmed, from the disk. */
	public final void deleteTracks() {
		CuePointSource[] selected = getSelectedTracks();
		if (selected.length == 0 || JOptionPane.showConfirmDialog(this, "Delete " + selected.length + " file(s) from disk?", "Delete",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		for (CuePointSource track : selected) {
			playlistModel.removeTrack(track);
			if (!track.getFile().delete()) {
				logger.warning("Could not delete " + track.getFilePath());
			}
		}
		notifyChanged();
	}

	/** Adds audio or playlist files after the last row. */
	public final void addFiles() {
		File[] files = new FileChooserDialog(MainFrame.getInstance(), null, false, true).showDialog();
		if (files != null && files.length > 0) {
			new PlaylistAddTask(this, Arrays.asList(files), -1, true).execute();
		}
	}

	/** Adds the files of a chosen folder after the last row. */
	public final void addDirectory() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			File[] files = chooser.getSelectedFile().listFiles();
			if (files != null) {
				Arrays.sort(files);
				new PlaylistAddTask(this, Arrays.asList(files), -1, false).execute();
			}
		}
	}

	public final void addM3uPlaylists() {
		addFiles();
	}

	/** Opens the deck playlist's dialog for adding the tracks of a CD. */
	public final void addCd() {
		if (getPlaylistPanel() != null) {
			getPlaylistPanel().showDialog();
		}
	}

	public final void addItunesTracks() {
		addItunesPlaylists();
	}

	/** Adds the tracks of the iTunes playlists the user chooses after the last row. */
	public final void addItunesPlaylists() {
		ITunesPlaylistChooser chooser = new ITunesPlaylistChooser();
		chooser.addPropertyChangeListener(ITunesPlaylistChooser.DIALOG_APPROVED, e -> {
			ArrayList<File> files = new ArrayList<File>();
			for (Object playlist : chooser.getSelectedPlaylists()) {
				for (Object item : ((PlaylistItem) playlist).category.getTracks()) {
					try {
						files.add(new File(((MediaItem) item).getFilePath()));
					} catch (URISyntaxException ex) {
						logger.log(Level.WARNING, "", ex);
					}
				}
			}
			new PlaylistAddTask(this, files, -1, false).execute();
		});
	}

	/** Opens the folder of the selected track in the system's file manager. */
	public final void showLocation() {
		CuePointSource track = getSelectedFile();
		if (track != null) {
			AppDirectories.openInExplorer(track.getFile());
		}
	}

	/** Copies the selected files into a chosen folder. */
	public final void exportTracks() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File target = chooser.getSelectedFile();
		for (CuePointSource track : getSelectedTracks()) {
			try {
				Files.copy(track.getFile().toPath(), new File(target, track.getFile().getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}
}
