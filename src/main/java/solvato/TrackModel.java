package solvato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * The tracks of a playlist as they are saved to M3U or CSV files. The dirty flag tells that the
 * list changed since it was last saved.
 */
public abstract class TrackModel {

	private boolean dirty;

	/** The tracks in playlist order */
	protected abstract ArrayList getTracks();

	public final boolean isDirty() {
		return dirty;
	}

	public final void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public final void saveAsM3u(File file) throws IOException {
		new PlaylistWriter().write(getTracks(), file, PlaylistWriter.FORMAT_M3U);
		dirty = false;
	}

	/** One line per track: artist, title, length, BPM and file */
	public final void saveAsCsv(File file) throws IOException {
		CsvWriter writer = new CsvWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		try {
			for (Object item : getTracks()) {
				AudioTrack track = (AudioTrack) item;
				writer.writeNext(new String[]{track.getArtist(), track.getTitle(), track.formatDuration(),
						track.getBpmText(), track.getFilePath()});
			}
		} finally {
			writer.close();
		}
		dirty = false;
	}
}
