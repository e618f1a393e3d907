package solvato;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;

/**
 * The track table of the file archive. It shows the tracks of the group selected in the archive
 * tree, or the tracks handed to showTracks.
 */
public final class FileTable extends TrackTable {

	private final FileArchivePanel controller;
	private final SongTableModel model;
	/** The group shown, null while showTracks lists other tracks */
	private MediaFolder group;
	private Color highlightColor = Color.green;
	private Pattern highlightPattern;
	private boolean filterEnabled = true;

	public FileTable(FileArchivePanel controller) {
		this.controller = controller;
		this.model = getModel();
		model.setSorter(this);
		addMouseListener(new TableClickListener(this));
		updateShortcuts();
	}

	public final FileTable getTable() {
		return this;
	}

	public final void setUseCaching(boolean useCaching) {
		model.setViewCaching(useCaching);
	}

	/** JTable's constructor installs the model, before the fields are set */
	@Override
	protected TableModel createDefaultDataModel() {
		return new SongTableModel(CueRegistry.getInstance());
	}

	@Override
	public final SongTableModel getModel() {
		return (SongTableModel) super.getModel();
	}

	/** Installs the table's keyboard actions */
	public final void updateShortcuts() {
		getActionMap().put("previewTrack", new PreviewAction());
	}

	/** Loads the clicked row, or the selected track, into the preview player */
	private final class PreviewAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			int row = e instanceof PreviewTrackEvent ? ((PreviewTrackEvent) e).getRow() : getSelectedRow();
			AudioTrack track = getTrackAt(row);
			if (track != null) {
				MixerPanelSwitcher.getInstance().loadTrack(track, FileTable.this, row);
			}
		}
	}

// ------------------------------ CONTENTS ------------------------------

	/**
	 * Shows the tracks of the group.
	 *
	 * @param startFrom first track to load, -1 for all
	 * @param count     number of tracks to load, -1 for all
	 * @param after     run when the tracks are shown
	 */
	public final void showGroup(MediaFolder group, boolean scrollToEnd, boolean recursive, int startFrom, int count,
			Runnable... after) {
		this.group = group;
		// the group's tracks may have changed since it was cached
		model.clearCache();
		if (group == null) {
			model.loadSource(null, -1, -1);
		} else {
			model.loadSource(group, startFrom, count);
		}
		model.fireTableDataChanged();
		if (scrollToEnd) {
			scrollToEnd();
		}
		for (Runnable runnable : after) {
			runnable.run();
		}
		controller.getQueueModel().updateSelection();
	}

	/** Shows the given tracks instead of a group */
	public final void showTracks(ArrayList tracks) {
		this.group = null;
		model.setSongs(tracks);
		controller.getQueueModel().updateSelection();
	}

	/** The group shown, null while showTracks lists other tracks */
	public final MediaFolder getGroup() {
		return group;
	}

	/** Shows the current group again */
	public final void reload() {
		showGroup(group, false, false, -1, -1);
	}

	@Override
	public final void refresh() {
		reload();
	}

	public final void clearTable() {
		group = null;
		model.setSongs(new ArrayList());
	}

	/** Shows the changed data of the track */
	public final void updateTrack(AudioTrack track) {
		model.updateSong(track, true);
	}

	/** The tracks shown, in model order */
	public final ArrayList<AudioTrack> getTracks() {
		ArrayList<AudioTrack> tracks = new ArrayList<AudioTrack>();
		for (int i = 0; i < model.getRowCount(); i++) {
			tracks.add(model.getSongAt(i));
		}
		return tracks;
	}

	/** The tracks the summary counts: the tracks shown */
	public final ArrayList getSummary() {
		return getTracks();
	}

	private AudioTrack getTrackAt(int viewRow) {
		if (viewRow < 0 || viewRow >= getRowCount()) {
			return null;
		}
		return model.getSongAt(convertRowIndexToModel(viewRow));
	}

	@Override
	public final AudioTrack getSelectedTrack() {
		return getTrackAt(getSelectedRow());
	}

	public final AudioTrack getCurrentTrack() {
		return getSelectedTrack();
	}

	@Override
	public final AudioTrack[] getSelectedTracks() {
		int[] rows = getSelectedRows();
		AudioTrack[] tracks = new AudioTrack[rows.length];
		for (int i = 0; i < rows.length; i++) {
			tracks[i] = getTrackAt(rows[i]);
		}
		return tracks;
	}

	/** The view row of the track, -1 if it is not shown */
	public final int getIndexOf(AudioTrack track) {
		int modelRow = getTracks().indexOf(track);
		return modelRow < 0 ? -1 : convertRowIndexToView(modelRow);
	}

	public final int getLocationOf(AudioTrack track) {
		return getIndexOf(track);
	}

	public final int getTrackLocation(AudioTrack track) {
		return getIndexOf(track);
	}

	public final int getPopupLocation(AudioTrack track) {
		return getIndexOf(track);
	}

	/** Number of rows that fit into the visible part of the table */
	public final int getVisibleRowCount() {
		Rectangle visible = getVisibleRect();
		return getRowHeight() > 0 ? visible.height / getRowHeight() : 0;
	}

// ------------------------------ SELECTION ------------------------------

	public final void selectRow(int row) {
		if (row >= 0 && row < getRowCount()) {
			setRowSelectionInterval(row, row);
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}

	public final void selectFirstRow() {
		selectRow(0);
	}

	/** Gives the keyboard focus back to the table (after a popup menu closed) */
	public final void restoreFocus() {
		requestFocusInWindow();
	}

	/** Selects the first row unless a row is selected */
	public final void selectDefaultRow() {
		if (getSelectedRow() < 0) {
			selectFirstRow();
		}
	}

	public final void scrollToEnd() {
		if (getRowCount() > 0) {
			scrollRectToVisible(getCellRect(getRowCount() - 1, 0, true));
		}
	}

	public final void selectNextRow() {
		selectNextRow(false);
	}

	/** @param wrap go from the last row to the first */
	public final void selectNextRow(boolean wrap) {
		int row = getSelectedRow() + 1;
		selectRow(row >= getRowCount() && wrap ? 0 : row);
	}

	public final void selectPreviousRow() {
		selectPreviousRow(false);
	}

	/** @param wrap go from the first row to the last */
	public final void selectPreviousRow(boolean wrap) {
		int row = getSelectedRow() - 1;
		selectRow(row < 0 && wrap ? getRowCount() - 1 : row);
	}

	public final void moveDown() {
		selectNextRow(false);
	}

	public final void moveUp() {
		selectPreviousRow(false);
	}

	public final void moveSelectionDown() {
		selectNextRow(false);
	}

	public final void moveSelectionUp() {
		selectPreviousRow(false);
	}

	/** Moves the selection one row "UP" or "DOWN" */
	public final void moveInRowTo(String direction) {
		if ("UP".equals(direction)) {
			selectPreviousRow(false);
		} else {
			selectNextRow(false);
		}
	}

// ------------------------------ ACTIONS ------------------------------

	/** The object that loads the selected track into a deck: the table itself */
	public final FileTable getLoader() {
		return this;
	}

	public final FileTable getDeckTarget() {
		return this;
	}

	/** Loads the selected track into the deck (1 or 2) */
	public final void loadIntoPlayer(int deck) {
		AudioTrack track = getSelectedTrack();
		if (track != null) {
			controller.loadIntoDeck(track, deck);
		}
	}

	/** Loads the selected track onto the deck that plays next */
	public final void loadTrackToPlayer() {
		AudioTrack track = getSelectedTrack();
		SoundPlayerPanel deck = track == null ? null : AppContext.getInstance().findSoundPlayer(track);
		if (deck != null) {
			deck.loadTrack(track);
		}
	}

	/** Removes the selected tracks from the group shown */
	public final void removeSelected() {
		if (group == null) {
			return;
		}
		for (AudioTrack track : getSelectedTracks()) {
			CueRegistry.getInstance().removeTrack(group, track);
		}
		reload();
	}

	/** Removes the selected tracks from the archive */
	public final void deleteSelected() {
		CueRegistry.getInstance().deleteTracks(getSelectedTracks());
		reload();
	}

	/** Reads a playlist file (M3U) into the group */
	public final void importPlaylistFile(File playlistFile, MediaFolder target, boolean refresh) {
		ArrayList entries = new PlaylistWriter().readEntries(playlistFile);
		if (entries == null) {
			return;
		}
		for (Object entry : entries) {
			AudioTrack track = new AudioTrack((String) entry);
			MetaFileWriter.getInstance().writeTags(track);
			CueRegistry.getInstance().addTrack(target, track);
		}
		if (refresh) {
			controller.refreshGroup(target);
		}
	}

	@Override
	public final void addFiles() {
		controller.startFileChooserImport();
	}

	@Override
	public final void addDirectory() {
		controller.importFiles();
	}

	@Override
	public final void addM3uPlaylists() {
		controller.importM3uPlaylists();
	}

	@Override
	public final void addItunesTracks() {
		controller.importItunes(false);
	}

	@Override
	public final void addItunesPlaylists() {
		controller.importItunes(true);
	}

	@Override
	public final void addCd() {
		controller.startFileChooserImport();
	}

	public final void importM3uPlaylists() {
		addM3uPlaylists();
	}

	public final void importItunesTracks() {
		addItunesTracks();
	}

// ------------------------------ SEARCH ------------------------------

	/** Shows only the rows that contain the text in one of their columns; empty text shows all */
	public final void filter(String text) {
		if (!filterEnabled || text == null || text.length() == 0) {
			setRowFilter(null);
			return;
		}
		setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
	}

	/** Marks the rows that contain the text; empty text marks none */
	public final void highlight(String text) {
		highlightPattern = text == null || text.length() == 0 ? null
				: Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE);
		repaint();
	}

	public final Pattern getHighlightPattern() {
		return highlightPattern;
	}

	public final void setHighlightColor(Color color) {
		this.highlightColor = color;
	}

	public final Color getHighlightColor() {
		return highlightColor;
	}

// ------------------------------ STATE ------------------------------

	public final void setFilterEnabled(boolean enabled) {
		filterEnabled = enabled;
		if (!enabled) {
			setRowFilter(null);
		}
	}

	public final void setSortEnabled(boolean enabled) {
		setSortable(enabled);
	}

	public final void setColumnsVisible(boolean visible) {
		getTableHeader().setVisible(visible);
	}

	public final void setRowsVisible(boolean visible) {
		setVisible(visible);
	}

	public final void setActive(boolean active) {
		setEnabled(active);
	}

	public final void setSuspended(boolean suspended) {
		setEnabled(!suspended);
	}
}
