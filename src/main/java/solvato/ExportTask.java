/*
 * Background task that writes a UTF-8 CSV file: a header row of the song table's column names,
 * then one row per track, updating SwingWorker progress after each row.
 */
package solvato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.swing.SwingWorker;

/**
 * Writes tracks to a CSV file, one line per track after a header line.
 */
public final class ExportTask extends SwingWorker {

	private final File target;
	private final ArrayList tracks;

	public ExportTask(File target, ArrayList tracks) {
		this.target = target;
		this.tracks = tracks;
	}

	@Override
	protected final Object doInBackground() throws IOException {
		// If opening the file throws, this happens before the try block, so there is no writer to
		// close.
		CsvWriter writer = new CsvWriter(new OutputStreamWriter(new FileOutputStream(target), "UTF-8"));
		try {
			writer.writeNext(new String[]{SongTableModel.artistColumn, SongTableModel.titleColumn,
					SongTableModel.albumColumn, SongTableModel.genreColumn, SongTableModel.yearColumn,
					SongTableModel.bpmColumn, SongTableModel.filePathColumn});
			int done = 0;
			for (Object item : tracks) {
				AudioTrack track = (AudioTrack) item;
				writer.writeNext(new String[]{track.getArtist(), track.getTitle(), track.getAlbum(), track.getGenre(),
						track.getYear(), track.getBpmText(), track.getFilePath()});
				// Uses integer arithmetic: with 3 tracks, progress goes 33, 66, 100. An empty list
				// skips the loop, so there is no division by zero.
				setProgress(100 * ++done / tracks.size());
			}
		} finally {
			writer.close();
		}
		return true;
	}
}
