package solvato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The tracks of a playlist as the playlist menu shuffles them and as they are saved to M3U or CSV
 * files.
 */
public abstract class TrackModel {

	/** The tracks in playlist order */
	protected abstract ArrayList getTracks();

	/** With shuffle set, puts the tracks in random order; the caller then refreshes their table. */
	public final void shuffle(boolean shuffle) {
		if (shuffle) {
			Collections.shuffle(getTracks());
		}
	}

	/** The shuffle, by the name the deck playlist's menu calls it. */
	public final void setDirty(boolean shuffle) {
		shuffle(shuffle);
	}

	public final void saveAsM3u(File file) throws IOException {
		new PlaylistWriter().write(getTracks(), file, PlaylistWriter.FORMAT_M3U);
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
	}
}
