package solvato;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads and writes playlist files in the M3U format.
 */
public final class PlaylistWriter {

	public static final int FORMAT_M3U = 0;

	private Logger logger = Logger.getLogger(getClass().getName());

	public PlaylistWriter() {
	}

	/** True for .m3u and .m3u8 files */
	public static boolean isPlaylist(File file) {
		String name = file.getName().toLowerCase();
		return name.endsWith(".m3u") || name.endsWith(".m3u8");
	}

	/**
	 * The file paths listed in the playlist; relative paths are taken relative to the playlist's
	 * folder. Null if the file cannot be read.
	 */
	public final ArrayList readEntries(File playlist) {
		ArrayList entries = new ArrayList();
		String charset = playlist.getName().toLowerCase().endsWith(".m3u8") ? "UTF-8" : "ISO-8859-1";
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(playlist), charset));
			try {
				for (String line; (line = in.readLine()) != null;) {
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#")) {
						continue;
					}
					File entry = new File(line);
					if (!entry.isAbsolute()) {
						entry = new File(playlist.getParentFile(), line);
					}
					entries.add(entry.getAbsolutePath());
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		}
		return entries;
	}

	/**
	 * Writes the tracks as an extended M3U playlist.
	 *
	 * @param format FORMAT_M3U
	 */
	public final void write(ArrayList tracks, File file, int format) throws IOException {
		String charset = file.getName().toLowerCase().endsWith(".m3u8") ? "UTF-8" : "ISO-8859-1";
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), charset));
		try {
			out.println("#EXTM3U");
			for (Object item : tracks) {
				AudioTrack track = (AudioTrack) item;
				out.println("#EXTINF:" + track.getDuration() / 1000 + "," + track.getArtist() + " - " + track.getTitle());
				out.println(track.getFilePath());
			}
		} finally {
			out.close();
		}
	}
}
