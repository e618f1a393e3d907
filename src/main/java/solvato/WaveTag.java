/*
 * Track metadata for a wave file, built only from its file name and not from the file's contents.
 * The constructor splits "artist - title.ext" into artist and title. When either part is missing,
 * it falls back to the name without its extension. Only artist and title are held and can be
 * changed. Other getters return fixed empty strings, nulls or sentinel numbers, and most setters
 * do nothing or just log an info message.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WaveTag implements TrackHandle {

	// "artist - title.ext"
	private static Pattern namePattern = Pattern.compile("(.*?)\\s+-\\s+(.*?)\\..*");

	@Override
	public final int getTrackNumber() {
		// -1 marks the value as unknown; the same sentinel comes back for total tracks and disc
		// number, and -1L for file size.
		return -1;
	}

	@Override
	public final int getTotalTracks() {
		return -1;
	}

	@Override
	public final void setMediaType(int m_type) { }

	@Override
	public final Integer getMediaType() {
		return TrackInfo.DEFAULT_MEDIA_TYPE;
	}

	@Override
	public final void setMeter(MeterEnum meter) {
		// Meter is not stored; getMeter returns null.
		logger.info("not supported for wave files");	   
	}

	@Override
	public final MeterEnum getMeter() {
		logger.info("not supported for wave files");
		return null;
	}

	private String title = "";
	private String artist = "";
	private File file;
	private String path;
	private Logger logger;

	public WaveTag(String filepath) {
		this(new File(filepath));
	}

	public WaveTag(File file) {
		this.logger = Logger.getLogger(getClass().getName());

		this.file = file;
		this.path = file.getAbsolutePath();
		if (this.file != null) {
			String filename = this.file.getName();
			// Example: "Daft Punk - One More Time.wav" gives artist "Daft Punk" and title "One
			// More Time". The lazy groups stop at the first " - " and at the first dot after it,
			// so "A - B.C.wav" gives title "B". A name with no " - " leaves both fields empty.
			Matcher matcher = namePattern.matcher(filename);
			if (matcher.find()) {
				this.artist = matcher.group(1);
				this.title = matcher.group(2);
			}
			// Trimming before the emptiness test makes whitespace-only parts count as empty.
			trimFields();
			// fall back to the file name without extension
			String base = filename;
			// Example: "intro.wav" does not match, so artist and title both become "intro". A name
			// with no dot keeps the whole name as the base.
			if ((this.artist.equals("")) || (this.title.equals(""))) {
				int pos = filename.lastIndexOf(".");
				if (pos != -1) base = filename.substring(0, pos);
			}
			if (this.artist.equals("")) this.artist = base;
			if (this.title.equals("")) this.title = base;
			// Trims again because the fallback base may carry surrounding spaces.
			trimFields();
		}
	}

	private void trimFields()
	{
		// The null checks are needed because setArtist and setTitle store whatever they are given,
		// including null.
		if (this.artist != null) {
			this.artist = this.artist.trim();
		}
		if (this.title != null)
			this.title = this.title.trim();
	}

	@Override
	public final String getGenre()
	{
		return "";
	}

	@Override
	public final void setGenre(String genre) { }

	@Override
	public final String getArtist()
	{
		return this.artist;
	}

	@Override
	public final void setArtist(String artist) {
		// Only the in-memory artist changes; an info message is logged and nothing is written to
		// the file.
		this.artist = artist;
		logNotSupported();
	}

	private void logNotSupported() {
		logger.info("Not yet implemented");
	}

	@Override
	public final double getBpm() {
		// Tempo is not stored, so 0.0 is returned.
		return 0.0D;
	}

	@Override
	public final void setBpm(double bpm) { }

	@Override
	public final String getLabel() {
		return "";
	}

	@Override
	public final void setLabel(String label) { }

	@Override
	public final void parseTrackNumbers(String discTrackNr) { }

	@Override
	public final String getComment() { return ""; }
	@Override
	public final void setComment(String comment) { }

	@Override
	public final String getComposer() {
		return "";
	}

	@Override
	public final void setComposer(String composer) {
		logNotSupported();
	}

	@Override
	public final String getPublisher() {
		return "";
	}

	@Override
	public final void setPublisher(String publisher) { }

	@Override
	public final boolean isWritable() {
		// path is fixed at construction. When the File's current absolute path differs from it, a
		// rename to the stored path is attempted and its result returned; otherwise true.
		if (!this.path.equals(this.file.getAbsolutePath())) {
			return this.file.renameTo(new File(this.path));
		} else {
			return true;
		}
	}

	@Override
	public final String getAlbum() {
		logger.info("Not yet implemented");
		return "";
	}

	@Override
	public final void setAlbum(String trackNumber) {
		logger.info("Not yet implemented");
	}

	@Override
	public final Image getArtwork() {
		logger.info("Not yet implemented");
		return null;
	}

	@Override
	public final double getVolume() {
		logger.info("Not yet implemented");
		// A fixed 999.0 is returned; no volume is read.
		return 999.0D;
	}

	@Override
	public final void setVolume(double normalizeTrack)
	{
		logger.info("setReplayGain-WAV-Not yet implemented");
	}

	@Override
	public final int getDiscNumber() {
		logger.info("Not yet implemented");
		return -1;
	}

	@Override
	public final void setTrackNumber(int trackNumber) {
		this.logger.info("Not yet implemented");
	}

	@Override
	public final void setTotalTracks(int totalTracks) {
		this.logger.info("Not yet implemented");
	}

	@Override
	public final void setLyrics(String lyrics) {
		logger.info("Not yet implemented");
	}

	@Override
	public final String getLyrics() {
		logger.info("Not yet implemented");
		// Lyrics and album artist return null rather than the empty string the other text getters
		// use, so callers must handle null.
		return null;
	}

	@Override
	public final long getFileSize() {
		logger.info("Not yet implemented");
		return -1L;
	}

	@Override
	public final void setFileSize(long fileSize) {
		logger.info("Not yet implemented");
	}

	@Override
	public final void setAlbumArtist(String composer) {
		logger.info("Not yet implemented");
	}

	@Override
	public final String getAlbumArtist() {
		logger.info("Not yet implemented");
		return null;
	}

	@Override
	public final void setArtwork(Image cover) {
		logger.info("Not yet implemented");
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final void setTitle(String title) {
		// As with setArtist, only the in-memory title changes.
		this.title = title;
		logNotSupported();
	}

	@Override
	public final String getYear() {
		return "";
	}

	@Override
	public final void setYear(String year) { }

	@Override
	public final String getSubtitle() {
		return "";
	}

	@Override
	public final String getDanceStyle() {
		return "";
	}
}
