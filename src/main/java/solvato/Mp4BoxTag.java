/*
 * Reads the iTunes-style metadata items of an MP4 file into memory and serves them through the
 * TrackHandle getters. The constructor parses the file once with mp4parser, keeps the first item
 * of each known kind from the item list, then closes the file. After that, every getter only reads
 * the kept box objects. Setters that have a matching box change it in place. Several TrackHandle
 * fields have no box here and answer with fixed defaults.
 */
package solvato;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.MetaBox;
import com.coremedia.iso.boxes.UserDataBox;
import com.coremedia.iso.boxes.apple.AppleItemListBox;
import com.googlecode.mp4parser.boxes.apple.AppleAlbumBox;
import com.googlecode.mp4parser.boxes.apple.AppleArtistBox;
import com.googlecode.mp4parser.boxes.apple.AppleCommentBox;
import com.googlecode.mp4parser.boxes.apple.AppleCoverBox;
import com.googlecode.mp4parser.boxes.apple.AppleGenreBox;
import com.googlecode.mp4parser.boxes.apple.AppleGenreIDBox;
import com.googlecode.mp4parser.boxes.apple.AppleNameBox;
import com.googlecode.mp4parser.boxes.apple.AppleRecordingYear2Box;
import com.googlecode.mp4parser.boxes.apple.AppleTempoBox;
import com.googlecode.mp4parser.boxes.apple.AppleTrackAuthorBox;
import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.jaudiotagger.tag.reference.GenreTypes;

public final class Mp4BoxTag implements TrackHandle {

	/**
	 * Created in the constructor before any parsing, so the catch and finally blocks can always
	 * log.
	 */
	private Logger logger;
	/**
	 * Stays null when the file cannot be opened; otherwise it is closed in the finally block, even
	 * if parsing fails.
	 */
	private IsoFile isoFile = null;
	/**
	 * Each box field stays null when its item is missing or parsing failed, and the getters test
	 * for that before reading it.
	 */
	private AppleAlbumBox albumBox;
	private AppleArtistBox artistBox;
	private AppleCommentBox commentBox;
	private AppleCoverBox coverBox;
	private AppleNameBox titleBox;
	private AppleTrackAuthorBox authorBox;
	private AppleRecordingYear2Box yearBox;
	private AppleGenreIDBox genreIdBox;
	private AppleGenreBox genreBox;
	private AppleTempoBox tempoBox;

	public Mp4BoxTag(File f) {
		logger = Logger.getLogger(getClass().getName());
		try {
			isoFile = new IsoFile(f.getAbsolutePath());
			// The tags are read from the item list inside the first user data box (udta/meta/ilst)
			List<UserDataBox> userDataBoxes = isoFile.getMovieBox().getBoxes(UserDataBox.class);
			// Only the first user data box of the movie box is searched; a file without one leaves
			// every box field null.
			if (userDataBoxes != null && userDataBoxes.size() > 0) {
				UserDataBox userDataBox = userDataBoxes.get(0);
				if (userDataBox != null && userDataBox.getBoxes() != null) {
					for (Box userDataBoxChildBox : userDataBox.getBoxes()) 
						if (userDataBoxChildBox instanceof MetaBox) {
							MetaBox metaBox = (MetaBox) userDataBoxChildBox;
							// A meta box without children ends the constructor here. The finally
							// block still closes the file, but later children of the user data box
							// are never looked at.
							if (metaBox.getBoxes() == null) return;

							for (Box metaBoxChildBox : metaBox.getBoxes()) {
								// If a meta box holds more than one item list, each one found
								// overwrites all the fields. The last list therefore decides every
								// field, and can even set one back to null.
								if (metaBoxChildBox != null && metaBoxChildBox instanceof AppleItemListBox) {
									AppleItemListBox ailb = (AppleItemListBox) metaBoxChildBox; 									
									artistBox = (AppleArtistBox) findBox(ailb, AppleArtistBox.class);
									commentBox = (AppleCommentBox) findBox(ailb, AppleCommentBox.class);
									titleBox = (AppleNameBox) findBox(ailb, AppleNameBox.class);
									albumBox = (AppleAlbumBox) findBox(ailb, AppleAlbumBox.class);									
									authorBox = (AppleTrackAuthorBox) findBox(ailb, AppleTrackAuthorBox.class);
									yearBox = (AppleRecordingYear2Box) findBox(ailb, AppleRecordingYear2Box.class);
									genreBox = (AppleGenreBox) findBox(ailb, AppleGenreBox.class);	
									genreIdBox = (AppleGenreIDBox) findBox(ailb, AppleGenreIDBox.class);
									coverBox = (AppleCoverBox) findBox(ailb, AppleCoverBox.class);
									tempoBox = (AppleTempoBox) findBox(ailb, AppleTempoBox.class);
									AppleGenreBox appleGenreBox = genreBox;
								}
							}
						}					
				}
			}
		} catch(Exception e) {
			// A parsing error is only logged; the fields found so far stay in place and the object
			// is still usable with partial or no tags.
			logger.log(Level.WARNING, "", e);
		} finally {
			if (isoFile != null) {
				try {
					isoFile.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}
	}

	/**
	 * Returns the first child of the item list that has the given box class, or null when there is
	 * none; callers cast the result to that class.
	 */
	private static Box findBox(AppleItemListBox aib, Class type) {
		List temp = aib.getBoxes(type);		
		if (temp != null && temp.size() > 0)
			return (Box) temp.get(0);

		return null;
	}

	@Override
	public final boolean isWritable() {
		logger.info("Saving MP4 tags not yet implemented.");
		return false;
	}

	@Override
	public final String getGenre() {
		if (genreBox != null)
			return genreBox.getValue();
		// The text genre box wins; the numeric genre id is only consulted when no text box was
		// found.
		if (genreIdBox != null) {
			long genreId = -1L;
			try {
				// the stored genre id is one-based
				genreId = genreIdBox.getValue() - 1L;
			} catch(Exception e) {
				logger.log(Level.WARNING, "Genre not a number", e);
			}
			// Example: a stored id of 18 is looked up as 17. If reading the id throws, the lookup
			// is made with -1.
			return GenreTypes.getInstanceOf().getValueForId((int) genreId);
		} else
			return null;
	}

	@Override
	public final void setGenre(String genre) {}

	@Override
	public final String getArtist() {
		if (artistBox == null)
			return null;
		else
			return artistBox.getValue();
	}

	@Override
	public final void setArtist(String artist) {
		if (artistBox != null)		  	
			artistBox.setValue(artist);		
		else
			logger.warning("not yet implemented....artist box is null....todo: create new one");			        
	}

	@Override
	public final double getBpm() {
		// A missing tempo box and a NumberFormatException both end in 0.0; the exception is only
		// logged at INFO level.
		if (tempoBox != null)
			try {
				return Double.valueOf(tempoBox.getValue()).doubleValue();
			} catch(NumberFormatException nfe) {
				logger.log(Level.INFO, "", nfe);
			}
		return 0.0D;
	}

	@Override
	public final void setBpm(double bpm) {}

	/**
	 * Label and comment share the comment box, so setLabel and setComment overwrite each other's
	 * value.
	 */
	@Override
	public final String getLabel() {
		if (commentBox != null)
			return commentBox.getValue();
		else
			return null;
	}

	@Override
	public final void setLabel(String label) {
		if (commentBox != null)		   
			commentBox.setValue(label);         
		else
			logger.warning("not yet implemented....comment box is null....todo: create new one");			        
	}

	@Override
	public final String getComment() {
		if (commentBox == null)
			return null;
		else
			return commentBox.getValue();
	}

	@Override
	public final void setComment(String comment) {
		if (commentBox != null)		   
			commentBox.setValue(comment);
		else
			logger.warning("not yet implemented....comment box is null....todo: create new one");	
	}

	/**
	 * Composer and album artist both map to the track author box, so changing one changes the
	 * other.
	 */
	@Override
	public final String getComposer() {
		if (authorBox != null)
			return authorBox.getValue();
		else
			return null;
	}

	@Override
	public final void setComposer(String composer) {
		if (authorBox != null)		   
			authorBox.setValue(composer);         
		else
			logger.warning("not yet implemented....author box is null....todo: create new one");			        
	}

	@Override
	public final String getPublisher() {
		// no publisher item is read from the item list
		return null;
	}

	@Override
	public final void setAlbum(String album) {}

	@Override
	public final String getAlbum()
	{
		if (albumBox == null)
			return null;
		return albumBox.getValue();
	}

	@Override
	public final void setVolume(double normalizeTrack) {}

	/**
	 * Volume, disc and track numbers, total tracks and file size have no backing box and always
	 * return 0.
	 */
	@Override
	public final double getVolume()
	{
		return 0.0D;
	}

	@Override
	public final void parseTrackNumbers(String discTrackNr) {}

	@Override
	public final int getDiscNumber()
	{
		return 0;
	}

	@Override
	public final int getTrackNumber()
	{
		return 0;
	}

	@Override
	public final void setTrackNumber(int trackNumber) {}

	@Override
	public final int getTotalTracks()
	{
		return 0;
	}

	@Override
	public final void setTotalTracks(int totalTracks) {}

	@Override
	public final Integer getMediaType()
	{
		// Media type, meter and lyrics likewise have no box and return null.
		return null;
	}

	@Override
	public final void setMediaType(int personalMediaType) {}

	@Override
	public final MeterEnum getMeter()
	{
		return null;
	}

	@Override
	public final void setMeter(MeterEnum meter) {}

	@Override
	public final void setPublisher(String publisher) {}

	@Override
	public final String getLyrics()
	{
		return null;
	}

	@Override
	public final void setLyrics(String lyrics) {}

	@Override
	public final long getFileSize()
	{
		return 0L;
	}

	@Override
	public final void setFileSize(long fileSize) {}

	@Override
	public final String getAlbumArtist() {
		if (authorBox != null)
			return authorBox.getValue();		
		return null;
	}

	@Override
	public final void setAlbumArtist(String composer) {
		if (authorBox != null)
			authorBox.setValue(composer);		
		else
			logger.warning("not yet implemented....author box is null....todo: create new one");
	}

	/**
	 * Decodes the raw cover bytes with ImageIO, which gives null for a format it has no reader
	 * for; a read error is logged and also yields null.
	 */
	@Override
	public final Image getArtwork() {	    
		if (coverBox != null) {
			try {
				return ImageIO.read(new ByteArrayInputStream(coverBox.getCoverData()));
			} catch (IOException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		return null;
	}

	@Override
	public final void setArtwork(Image cover) {}

	@Override
	public final String getTitle() {
		if (titleBox != null)
			return titleBox.getValue();
		return null;
	}

	/**
	 * Unlike setArtist, a title or year change is dropped without a log when the box is missing.
	 */
	@Override
	public final void setTitle(String title) {
		if (titleBox != null)
			titleBox.setValue(title);
	}

	@Override
	public final String getYear() {
		if (yearBox != null)
			return yearBox.getValue();
		return null;
	}

	@Override
	public final void setYear(String year) {
		if (yearBox != null)
			yearBox.setValue(year);
	}

	/**
	 * Subtitle and dance style are not read from the file and return null.
	 */
	@Override
	public final String getSubtitle() {
		return null;
	}

	@Override
	public final String getDanceStyle() {
		return null;
	}
}
