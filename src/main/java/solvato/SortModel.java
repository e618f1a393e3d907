package solvato;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The order of the tracks in a sequence table such as the wait list.
 */
public final class SortModel extends TrackModel {

	private final int playlistId;
	private SequenceEnd table;

	public SortModel(int playlistId) {
		this.playlistId = playlistId;
	}

	/** The table whose tracks this model orders */
	final void setTable(SequenceEnd table) {
		this.table = table;
	}

	@Override
	protected final ArrayList getTracks() {
		return table == null ? new ArrayList() : table.getTracks();
	}

	public final void exportCsv(File file) throws IOException {
		saveAsCsv(file);
	}

	public final void exportM3u(File file) throws IOException {
		saveAsM3u(file);
	}
}
