package solvato;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Rows of a deck playlist: one track per row, shown as artist, title and length.
 */
public class PlaylistModel extends AbstractTableModel {

	private static final String[] COLUMNS = { "Artist", "Title", "Length" };

	private final String name;
	private final ArrayList<CuePointSource> tracks = new ArrayList<CuePointSource>();

	public PlaylistModel(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	@Override
	public int getRowCount() {
		return tracks.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		CuePointSource track = tracks.get(row);
		switch (column) {
		case 0:
			return track.getArtist();
		case 1:
			return track.getTitle();
		default:
			return track.formatDuration();
		}
	}

	/** Null when the row is out of range. */
	public final CuePointSource getTrackAt(int row) {
		return row >= 0 && row < tracks.size() ? tracks.get(row) : null;
	}

	/**
	 * Inserts at the index, or appends when the index is out of range. Tells no listener, so a
	 * worker thread may call it; addAll tells the table afterwards.
	 */
	public final void insertTrack(CuePointSource track, int index) {
		if (index < 0 || index > tracks.size()) {
			index = tracks.size();
		}
		tracks.add(index, track);
	}

	/**
	 * Inserts the tracks that are not yet rows, each at the index of the same position (appending
	 * where none is given), then tells the table.
	 */
	public final void addAll(List added, List indices) {
		for (int i = 0; i < added.size(); i++) {
			CuePointSource track = (CuePointSource) added.get(i);
			if (!tracks.contains(track)) {
				insertTrack(track, indices != null && i < indices.size() ? ((Integer) indices.get(i)).intValue() : -1);
			}
		}
		fireTableDataChanged();
	}

	public final boolean removeTrack(AudioTrack track) {
		int index = tracks.indexOf(track);
		if (index < 0) {
			return false;
		}
		tracks.remove(index);
		fireTableRowsDeleted(index, index);
		return true;
	}

	public final void clear() {
		tracks.clear();
		fireTableDataChanged();
	}

	public final int indexOf(AudioTrack track) {
		return tracks.indexOf(track);
	}

	/** The tracks from the index to the end; empty when the index is past the end. */
	public final ArrayList getTracksFrom(int index) {
		return new ArrayList<CuePointSource>(tracks.subList(Math.max(0, Math.min(index, tracks.size())), tracks.size()));
	}

	/** The live list of rows. */
	public final ArrayList getTrackList() {
		return tracks;
	}

	/** The rows whose track is loaded on a deck now, in list order: they play first. */
	public final ArrayList getQueuedTracks() {
		ArrayList<CuePointSource> queued = new ArrayList<CuePointSource>();
		for (CuePointSource track : tracks) {
			if (AppContext.getInstance().isLoaded(track)) {
				queued.add(track);
			}
		}
		return queued;
	}
}
