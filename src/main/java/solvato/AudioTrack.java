package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

/**
 * AudioTrack.java
 * Model of an audio track: tag data, cue points, loop ranges and the file path.
 */
public class AudioTrack implements Serializable, TrackInfo, TreeItem {


	private static String defaultTrackFormat;
	private static String trackNumberFormat;
	/**
	 * Both fields get the pattern here, before the static block below runs; static initializers
	 * run in source order, so moving that block above this line would pass null.
	 */
	private static String trackFormat = defaultTrackFormat =  TrackFormat.TRACKFORMAT_1OF20_OPTIONALLY.pattern;
	private static boolean simpleTrackFormat = false;
	private static boolean optionalTotalFormat = false;
	private static String trackFormatNoTotal;
	private static boolean preferStoredLength = true;

	static {
		// Builds the printf formats with two-digit padding, so track 3 of 12 prints as 03/12.
		setTrackFormat(defaultTrackFormat, 2);
	}


	private static boolean autoGenerateUniqueId = true;
	private static boolean cacheExistence = true;

	public AudioTrack() {
		// The id is random per instance; copyFrom later overwrites it with the source's id.
		if (autoGenerateUniqueId) {
			uniqueId = MixerUtils.newRandomId();
		}
	}


	/** Creates a track without generating a unique id */
	public AudioTrack(boolean blank) {
	}


	public AudioTrack(String filePath) {
		this(new File(filePath));
	}


	public AudioTrack(File file) {
		this(file, true);
	}


	private AudioTrack(File file, boolean singleFile) {
		if (autoGenerateUniqueId) {
			uniqueId = MixerUtils.newRandomId();
		}
		// filePath must be set before the existence check, which reads it through isCdTrack.
		file = FileHelper.normalize(file);
		filePath = file.getAbsolutePath();
		cachedHash = 0;
		if (cacheExistence) {
			existsCache = checkExists();
		} else {
			// With caching off the track is treated as present without touching the disk.
			existsCache = true;
		}
	}


	public static void setCacheExistence(boolean cacheExistence) {
		AudioTrack.cacheExistence = cacheExistence;
	}


	public static void setPreferStoredLength(boolean _preferStoredLength) {
		preferStoredLength = _preferStoredLength;
	}

    /**
     * Set the format of track numbers.
     * $track is replaced by the track number, $totaltracks by the total track count.
     * A part in parentheses is left out when the total is unknown.
     *
     * @param format     the format pattern
     * @param digitCount minimum number of digits (at least 1)
     */
	public static void setTrackFormat(String format, int digitCount) {
		trackFormat = format;
		// A count below 1 would not form a valid printf width.
		if (digitCount <= 0) {
			digitCount = 1;
		}
		String format2;
		// Example: "$track(/$totaltracks)" with 2 digits gives "%1$02d(/%2$02d"); below, the
		// no-total form becomes "%1$02d" and the full form "%1$02d/%2$02d".
		format2 = format.replace("$track", "%1$0" + digitCount + "d");
		format2 = format2.replace("$totaltracks", "%2$0" + digitCount + "d");
		simpleTrackFormat = !trackFormat.contains("$totaltracks");
		optionalTotalFormat = trackFormat.matches(".*\\(.*\\$totaltracks.*\\).*");
		// Each branch sets only the formats formatTrackNumber reads in that mode; the other keeps
		// its previous value.
		if (simpleTrackFormat) {
			trackFormatNoTotal = format2;
			return;
		}
		// Optional means $totaltracks sits inside parentheses: the no-total form drops the
		// bracketed part, the full form keeps only its content.
		if (optionalTotalFormat) {
			trackFormatNoTotal = format2.replaceAll("\\((.*?)\\)", "");
			trackNumberFormat = format2.replaceAll("\\((.*?)\\)", "$1");
		} else {
			trackNumberFormat = format2;
		}
	}


	/**
	 * Creates a copy of the supplied item
	 *
	 * @param audioTrack The item to be cloned
	 * @return Clone of supplied item
	 */
	public static AudioTrack copyOf(AudioTrack audioTrack) {
		// The copy first gets a fresh id, then copyFrom replaces it with the source's id, so both
		// share one id.
		AudioTrack newAudioTrack = new AudioTrack();
		newAudioTrack.copyFrom(audioTrack);
		return newAudioTrack;
	}

// --------------------------- TAG-HANDLER ----------------------------

	private transient TrackHandle tagHandler;

	private static final Logger logger = Logger.getLogger(AudioTrack.class.getName());

	/** Retrieve tag-handler for this track */
	private TrackHandle getTagHandler() {
		// Created on first use; if the media source cannot be opened, a WaveTag on the same file
		// is used instead.
		if (tagHandler == null) {
			try {
				tagHandler = MixerUtils.createMediaSource(getFile().getAbsolutePath());
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
				tagHandler = new WaveTag(getFile());
			}
		}
		return tagHandler;
	}


	public final void setTagHandler(TrackHandle tagHandler) {
		this.tagHandler = tagHandler;
	}


// ------------------------------ FIELDS ------------------------------

	private String composer = "", artist = "", albumArtist = "", genre = "", album = "", publisher = "",
			comment = "", label = "";
	private MeterEnum meter = MeterEnum.METER_DEFAULT;
	private String lyrics = "";
	private long fileSize = -1, endTime = -1, duration = 0;
	private double bpm = 0;
	private int mediaType = DEFAULT_MEDIA_TYPE;
	private int playCount = 0;
	private double volume = 999;
	private int rank = 0;
	private HashMap cuePoints;
	private HashMap loopRanges;
	private String filePath;
	private int cachedHash;
	/**
	 * -1 means not set; formatTrackNumber returns an empty string when track and total are both
	 * -1.
	 */
	private int discNumber = -1, trackNumber = -1, totalTracks = -1;

	private long bitRate = -1;
	private long measuredDuration = -1;
	private Long addedTime = null;

	/**
	 * null means not checked yet; see isAvailableCached.
	 */
	private Boolean existsCache = null;

	private String uniqueId;
	private MediaFolder container;

	/** Row id in the archive database, null while the track is not stored */
	private Long id = null;
	private String title = "", year = "", danceStyle = "", version = "";
	private Integer rating = TrackHandle.DEFAULT_RATING;
	private Long lastPlayed = null;
	private int gainValue = 0;


// --------------------- GETTER / SETTER METHODS ---------------------

	public final Long getAddedTime() {
		return addedTime;
	}


	public final void setAddedTime(Long addedTime) {
		this.addedTime = addedTime;
	}

// -------------------------- OTHER METHODS --------------------------

	/** Create identical copy of other AudioTrack */
	public final void copyFrom(AudioTrack newTrack) {
		// The id is copied too, so copy and source share an identity key. Artwork, added time,
		// container and tag handler are not copied.
		uniqueId = newTrack.uniqueId;
		composer = newTrack.composer;
		artist = newTrack.artist;
		mediaType = newTrack.mediaType;
		playCount = newTrack.playCount;
		genre = newTrack.genre;
		publisher = newTrack.publisher;
		comment = newTrack.getComment();
		album = newTrack.getAlbum();
		bpm = newTrack.getBpm();
		label = newTrack.label;
		// Cue and loop maps are shared by reference, so changes through either track show in both.
		cuePoints = newTrack.cuePoints;
		loopRanges = newTrack.loopRanges;
		duration = newTrack.duration;
		// Goes through the setter so this track's cached hash is reset.
		setFilePath(newTrack.filePath);
		volume = newTrack.volume;
		newTrack.formatTrackNumber();
		trackNumber = newTrack.getTrackNumber();
		totalTracks = newTrack.getTotalTracks();
		discNumber = newTrack.discNumber;
		bitRate = newTrack.bitRate;
		measuredDuration = newTrack.measuredDuration;
		rank = newTrack.rank;
		meter = newTrack.meter;
		lyrics = newTrack.lyrics;
		fileSize = newTrack.getFileSize();
		albumArtist = newTrack.albumArtist;
		endTime = newTrack.endTime;
		id = newTrack.id;
		title = newTrack.title;
		year = newTrack.year;
		danceStyle = newTrack.danceStyle;
		version = newTrack.version;
		rating = newTrack.rating;
		lastPlayed = newTrack.lastPlayed;
		gainValue = newTrack.gainValue;
	}


	/** Take over the data of another instance of the same track */
	public final void updateFrom(AudioTrack newTrack) {
		copyFrom(newTrack);
	}


	public final Long getId() {
		return id;
	}


	public final void setId(Long id) {
		this.id = id;
	}


	public final String getTitle() {
		return title;
	}


	public final void setTitle(String title) {
		this.title = title;
	}


	public final String getYear() {
		return year;
	}


	public final void setYear(String year) {
		this.year = year;
	}


	public final Integer getRating() {
		return rating;
	}


	public final void setRating(int rating) {
		this.rating = rating;
	}


	public final String getDanceStyle() {
		return danceStyle;
	}


	public final void setDanceStyle(String danceStyle) {
		this.danceStyle = danceStyle;
	}


	public final String getVersion() {
		return version;
	}


	public final void setVersion(String version) {
		this.version = version;
	}


	/** Time of the last play in milliseconds, null if never played */
	public final Long getLastPlayed() {
		return lastPlayed;
	}


	public final void setLastPlayed(Long lastPlayed) {
		this.lastPlayed = lastPlayed;
	}


	/** Gain offset set from a controller */
	public final int getGainValue() {
		return gainValue;
	}


	public final void setGainValue(int gainValue) {
		this.gainValue = gainValue;
	}


	public final int getHits() {
		return playCount;
	}


	public final String getComments() {
		return comment;
	}


	public final void setComments(String comments) {
		this.comment = comments;
	}


	/** The formatted track number */
	public final String getTrack() {
		return formatTrackNumber();
	}


	public final void setTrack(String track) {
		parseTrackNumbers(track);
	}


	public final long getBitrate() {
		return bitRate;
	}


	/** The replay gain, null when none is known */
	public final Double getReplayGain() {
		return volume == 999 ? null : volume;
	}


	/** Bars per minute */
	public final double getMpm() {
		return getBpmNormalized();
	}


	public final Long getImportTime() {
		return addedTime;
	}


	public final String getFormattedLength() {
		return formatDuration();
	}


	/** End of the track in milliseconds: the stored end time, else the duration */
	public final long getEndPosition() {
		return endTime >= 0 ? endTime : duration;
	}


	/** The file extension in lower case, empty if there is none */
	public final String getExtension() {
		String name = getFile().getName();
		int pos = name.lastIndexOf('.');
		return pos < 0 ? "" : name.substring(pos + 1).toLowerCase();
	}


// --------------------- GETTER / SETTER METHODS ---------------------

	public final String getUniqueId() {
		return uniqueId;
	}


	public final void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}


	@Override
	public final String getComment() {
		return comment;
	}


	@Override
	public final void setComment(String comment) {
		this.comment = comment;
	}


	@Override
	public final double getBpm() {
		return bpm;
	}


	@Override
	public final void setBpm(double bpm) {
		this.bpm = bpm;
	}


	/** Return the bpm divided by the meter's numerator */
	public final double getBpmNormalized() {
		if ((meter == null) || (getBpm() <= 0)) {
			return 0;
		}
		// Example: 120 bpm with a numerator of 4 gives 30.
		double normalizedBpm = getBpm() / meter.numerator;
		if (normalizedBpm < 0) {
			return 0;
		}
		return normalizedBpm;
	}


	/**
	 * Format track and total numbers with the current track format.
	 * An unknown total is written as 0 unless the format leaves it out.
	 *
	 * @return Formatted track number, empty if neither number is set
	 */
	public final String formatTrackNumber() {
		int number = getTrackNumber();
		int trackCount = getTotalTracks();
		// If only the total is known, the track part prints as -1.
		if ((number == -1) && (trackCount == -1)) { // no number parsed
			return "";
		}
		// && binds tighter than ||: the short form serves formats without a total, or
		// optional-total formats when the total is unknown. With the default format, track 3 alone
		// gives 03, track 3 of 12 gives 03/12.
		if (simpleTrackFormat || optionalTotalFormat && (trackCount == -1)) {
			return String.format(trackFormatNoTotal, number);
		}
		else {
			// A required total that is unknown prints as zeros, e.g. 03/00 with
			// "$track/$totaltracks".
			if (trackCount == -1) {
				trackCount = 0;
			}
			return String.format(trackNumberFormat, number, trackCount);
		}
	}


	/**
	 * Parse string representation of track and total numbers.
	 * Numbers that cannot be parsed are set to -1.
	 *
	 * @param trackNumberString with track and total numbers
	 */
	@Override
	public final void parseTrackNumbers(String trackNumberString) {
		// Both start at -1, so a failed or partial parse never leaves old numbers behind.
		int track = -1, total = -1;
		if ((trackNumberString != null) && (trackNumberString.length() > 0)) {
			Matcher matcher = AudioFileTags.trackFormatPattern.matcher(trackNumberString);
			if (!matcher.matches()) {
				Logger.getLogger(getClass().getName()).info("trackFormat wrong: " + trackNumberString);
			} else {
				// Group 1 is the track and group 2 the total; an empty or unparsable group leaves
				// -1.
				String trackString = matcher.group(1);
				String totalString = matcher.group(2);
				if ((trackString != null) && (trackString.length() > 0)) {
					try {
						track = Integer.parseInt(trackString);
					} catch (NumberFormatException ignored) {
					}
				}
				if ((totalString != null) && (totalString.length() > 0)) {
					try {
						total = Integer.parseInt(totalString);
					} catch (NumberFormatException ignored) {
					}
				}
			}
		}
		trackNumber = track;
		totalTracks = total;
	}


	@Override
	public final String getGenre() {
		return genre;
	}


	@Override
	public final void setGenre(String genre) {
		this.genre = genre;
	}


	@Override
	public final String getArtist() {
		return artist;
	}


	@Override
	public final void setArtist(String artist) {
		this.artist = artist;
	}


	@Override
	public final int getDiscNumber() {
		return discNumber;
	}


	public final void setDiscNumber(int discNumber) {
		this.discNumber = discNumber;
	}


	@Override
	public final String getLabel() {
		return label;
	}


	@Override
	public final void setLabel(String label) {
		this.label = label;
	}


	public final HashMap getCuePoints() {
		return cuePoints;
	}


	@Override
	public final String getLyrics() {
		return lyrics;
	}


	@Override
	public final void setLyrics(String lyrics) {
		this.lyrics = lyrics;
	}


	@Override
	public final long getFileSize() {
		return fileSize;
	}


	@Override
	public final void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}


	public final long getEndTime() {
		return endTime;
	}


	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}


	public final int getPlayCount() {
		return playCount;
	}


	public final void setPlayCount(int playCount) {
		this.playCount = playCount;
	}


	/** Return length of audio stream in milliseconds */
	public final long getDuration() {
		return duration;
	}


	public final void setDuration(long duration) {
		this.duration = duration;
	}


	public final HashMap getLoopRanges() {
		return loopRanges;
	}


	public final int getRank() {
		return rank;
	}


	public final void setRank(int rank) {
		this.rank = rank;
	}


	@Override
	public final MeterEnum getMeter() {
		return meter;
	}


	@Override
	public final void setMeter(MeterEnum meter) {
		this.meter = meter;
	}


	@Override
	public final Integer getMediaType() {
		return mediaType;
	}


	@Override
	public final void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}


	@Override
	public final double getVolume() {
		return volume;
	}


	@Override
	public final void setVolume(double volume) {
		this.volume = volume;
	}


	public final long getBitRate() {
		return bitRate;
	}


	public final void setBitRate(int bitRate) {
		this.bitRate = bitRate;
	}


	public final long getMeasuredDuration() {
		return measuredDuration;
	}


	public final void setMeasuredDuration(int measuredDuration) {
		this.measuredDuration = measuredDuration;
	}


	@Override
	public final String getComposer() {
		return composer;
	}


	@Override
	public final void setComposer(String composer) {
		this.composer = composer;
	}


	@Override
	public final int getTrackNumber() {
		return trackNumber;
	}


	@Override
	public final void setTrackNumber(int trackNumber) {
		this.trackNumber = trackNumber;
	}


	@Override
	public final int getTotalTracks() {
		return totalTracks;
	}


	@Override
	public final void setTotalTracks(int totalTracks) {
		this.totalTracks = totalTracks;
	}


	@Override
	public final String getAlbum() {
		return album;
	}


	@Override
	public final void setAlbum(String album) {
		this.album = album;
	}


	@Override
	public final String getPublisher() {
		return publisher;
	}


	@Override
	public final void setPublisher(String publisher) {
		this.publisher = publisher;
	}


	/** Two tracks are equal if their file paths are equal, ignoring case */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AudioTrack) {
			if ((filePath != null) && (((AudioTrack) obj).filePath != null)) {
				// Paths compare case-insensitively; if either path is null, identity equality
				// applies.
				return filePath.toLowerCase().equals(((AudioTrack) obj).filePath.toLowerCase());
			}
		}
		return super.equals(obj);
	}


	@Override
	public String toString() {
		return "hashcode=" + hashCode() + " - Path=" + filePath + "\\n Artist=" + artist;
	}


	@Override
	public int hashCode() {
		// 0 marks the hash as not computed and setFilePath resets it. Lowercasing keeps it
		// consistent with equals.
		if (cachedHash == 0) {
			if (filePath == null) {
				cachedHash = super.hashCode();
			} else {
				cachedHash = filePath.toLowerCase().hashCode();
			}
		}
		return cachedHash;
	}


	public final File getFile() {
		return new File(filePath);
	}


	public final String getBpmText() {
		// A bpm of 0 shows as empty text; otherwise the double's default form, e.g. 120.0.
		if (bpm == 0) {
			return "";
		}
		return String.valueOf(bpm);
	}


    @Override
	public final int getIndex() {
		// Needs a container. Vector.indexOf uses equals, so an earlier track with the same path in
		// any case yields its index.
		return container.indexOf(this);
	}


	@Override
	public final String getName() {
		String result = "file:";
		try {
			result += getFileOnDisk();
		} catch (Exception e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, "", e);
			result += "no title";
		}
		return result;
	}


	/**
	 * The name is derived from the file path, so setting it has no effect.
	 */
	@Override
	public final void setName(String title) {
	}


	@Override
	public final MediaFolder getContainer() {
		return container;
	}


	@Override
	public final void setContainer(MediaFolder container) {
		this.container = container;
	}




	/**
	 * Store a cue-point.
	 *
	 * @param id the cue-point-id (0-7)
	 * @param cuePoint the position
	 * @return success, false if id >= 8
	 */
	public final boolean putCuePoint(int id, long cuePoint) {
		// Only the upper bound is checked; negative ids are stored too.
		if (id >= 8) {
			return false;
		}
		ensureCuePoints();
		// Keys are boxed Integers and values Longs; getCuePoint casts to Long, so entries added
		// through getCuePoints must be Long as well.
		cuePoints.put(id, cuePoint);
		return true;
	}


	public final void ensureCuePoints() {
		if (cuePoints == null) {
			cuePoints = new HashMap(8);
		}
	}


	/** Test if file on disk exists; CD tracks always count as existing */
	public final boolean checkExists() {
		if (isCdTrack()) {
			return true;
		}
		return getFileOnDisk().exists();
	}


	public final boolean isCdTrack() {
		if (filePath.contains("cd://") || filePath.endsWith("cda")) {
			return true;
		}
		return false;
	}


	/**
	 * Return previously stored cue-point.
	 *
	 * @param cuePointId id of the cue-point (0-7)
	 * @return position of the cue-point, -1 if not present
	 */
	public final long getCuePoint(int cuePointId) {
		if ((cuePoints == null) || !cuePoints.containsKey(cuePointId)) {
			return -1;
		}
		return (Long) cuePoints.get(cuePointId);
	}


	public final long getEffectiveLength() {
		// A measured duration of -1 means none, so the stored duration is used.
		if (preferStoredLength && (measuredDuration >= 0)) {
			return measuredDuration;
		}
		return duration;
	}


    /**
     * Format track duration in mm:ss format
     * @return  readable duration string
     */
    public final String formatDuration() {
        // Uses the stored duration only. Minutes are not wrapped: 185000 ms gives 03:05, 3725000
        // ms gives 62:05.
        return String.format("%02d:%02d", getDuration() / 1000 / 60, getDuration() / 1000 % 60);
    }


	/**
	 * Store a loop range.
	 *
	 * @param rangeId    the range-id (0-7)
	 * @param loopStart start of the range
	 * @param loopEnd   end of the range
	 * @return success, false if rangeId >= 8
	 */
	public final boolean putLoopRange(int rangeId, long loopStart, long loopEnd) {
		if (rangeId >= 8) {
			return false;
		}
		ensureLoopRanges();
		// getLoopRange returns this same array, so writing into it changes the stored range.
		loopRanges.put(rangeId, new long[]{loopStart, loopEnd});
		return true;
	}


	public final void ensureLoopRanges() {
		if (loopRanges == null) {
			loopRanges = new HashMap(8);
		}
	}


	public final long[] getLoopRange(int rangeId) {
		if (loopRanges != null) {
			// null when the id was never stored or no ranges exist.
			return (long[]) loopRanges.get(rangeId);
		}
		return null;
	}


	public final File getFileOnDisk() {
		return new File(filePath);
	}


	public final String getFilePath() {
		return filePath;
	}


	public final void setFilePath(String filePath) {
		this.filePath = filePath;
		cachedHash = 0;
	}

// ------------------------ ARTWORK-RELATED getter / setter ------------------------

	private transient Image artwork;


	public final void saveArtwork(BufferedImage imageToSave) {
		// Skipped silently for missing files and CD tracks; the cached artwork field is not
		// updated.
		if ((filePath == null) || !getFileOnDisk().getAbsoluteFile().exists() || isCdTrack()) {
			return;
		}
		try {
			getTagHandler().setArtwork(imageToSave);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
	}


	/** Writes the artwork the track holds, e.g. a cover found for it, into the file's tags. */
	public final void saveArtwork() {
		if (artwork instanceof BufferedImage) {
			saveArtwork((BufferedImage) artwork);
		}
	}


	public final void clearArtwork() {
		artwork = null;
	}


	/**
	 * Return the album artwork.
	 *
	 * @return artwork read from the file's tags if the file exists, else the last known artwork;
	 *         null if reading fails
	 */
	@Override
	public final Image getArtwork() {
		// Reads the tags again on every call while the file exists; a read failure returns null
		// but keeps the previous cached image.
		if ((filePath == null) || !getFileOnDisk().exists() || isCdTrack()) {
			return artwork;
		}
		try {
			artwork = getTagHandler().getArtwork();
		} catch (Exception e) {
			logger.log(Level.INFO, "", e);
			return null;
		}
		return artwork;
	}


	@Override
	public final void setArtwork(Image artwork) {
		this.artwork = artwork;
	}


	public final boolean hasMediaType() {
		// mediaType is boxed and compared by value with DEFAULT_MEDIA_TYPE.
		return !(getMediaType()).equals(DEFAULT_MEDIA_TYPE);
	}


	public final void incrementPlayCount() {
		playCount++;
	}


	public final void setBpmFromText(String text) {
		// text must not be null; unparsable text leaves the bpm unchanged.
		if (text.equals("")) {
			bpm = 0;
			return;
		}
		try {
			bpm = Double.valueOf(text);
		} catch (NumberFormatException e) {
			return;
		}
	}


	@Override
	public final String getAlbumArtist() {
		return albumArtist;
	}


	@Override
	public final void setAlbumArtist(String albumArtist) {
		this.albumArtist = albumArtist;
	}


	/** NON robust duplication */
	@Override
	protected Object clone() {
		// Same as copyOf: shares the cue and loop maps and the unique id.
		AudioTrack newAudioTrack = new AudioTrack();
		newAudioTrack.copyFrom(this);
		return newAudioTrack;
	}


	/** Cached existence check; always true when existence caching is off */
	public final boolean isAvailableCached() {
		if (cacheExistence) {
			// Checked once and then kept; later changes on disk are not seen.
			if (existsCache == null) {
				existsCache = checkExists();
			}
			return existsCache;
		}
		return true;
	}
}
