package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Moves track data between the archive's tracks and the tags in the audio files.
 */
public final class MetaFileWriter {

	private static MetaFileWriter instance;

	private Logger logger = Logger.getLogger(getClass().getName());

	public static synchronized MetaFileWriter getInstance() {
		if (instance == null) {
			instance = new MetaFileWriter();
		}
		return instance;
	}

	private MetaFileWriter() {
	}

	/** The tag handle of the track's file, null if the file cannot be read */
	private TrackHandle open(AudioTrack track) {
		if (track == null || track.isCdTrack() || !track.getFileOnDisk().isFile()) {
			return null;
		}
		try {
			return MixerUtils.createMediaSource(track.getFilePath());
		} catch (Exception e) {
			logger.log(Level.INFO, "Could not read tags of " + track.getFilePath(), e);
			return null;
		}
	}

	private static String text(String value) {
		return value == null ? "" : value.trim();
	}

	/**
	 * Reads the tags of the track's file into the track.
	 *
	 * @return false if the file has no readable tags
	 */
	public final boolean writeTags(AudioTrack track) {
		TrackHandle tags = open(track);
		if (tags == null) {
			return false;
		}
		track.setArtist(text(tags.getArtist()));
		track.setTitle(text(tags.getTitle()));
		track.setComposer(text(tags.getComposer()));
		track.setAlbum(text(tags.getAlbum()));
		track.setGenre(text(tags.getGenre()));
		track.setYear(text(tags.getYear()));
		track.setComment(text(tags.getComment()));
		track.setLabel(text(tags.getLabel()));
		track.setPublisher(text(tags.getPublisher()));
		track.setAlbumArtist(text(tags.getAlbumArtist()));
		track.setDanceStyle(text(tags.getDanceStyle()));
		track.setBpm(tags.getBpm());
		track.setVolume(tags.getVolume());
		track.setTrackNumber(tags.getTrackNumber());
		track.setTotalTracks(tags.getTotalTracks());
		track.setDiscNumber(tags.getDiscNumber());
		track.setBitRate(tags.getBitRate());
		track.setFileSize(track.getFileOnDisk().length());
		if (tags.getRating() != null) {
			track.setRating(tags.getRating());
		}
		if (tags.getMeter() != null) {
			track.setMeter(tags.getMeter());
		}
		if (tags.getLastPlayed() > 0) {
			track.setLastPlayed(tags.getLastPlayed());
		}
		if (tags instanceof AudioFileTags) {
			track.setDuration(((AudioFileTags) tags).getDuration());
		}
		return true;
	}

	/**
	 * Writes the track's data into the tags of its file.
	 *
	 * @param queueOnFailure if the file cannot be written now (e.g. while it plays), queue the
	 *                       track for a later try
	 * @return true if the tags were written
	 */
	public final boolean saveTags(AudioTrack track, boolean queueOnFailure) {
		TrackHandle tags = open(track);
		boolean saved = false;
		if (tags != null) {
			tags.setArtist(track.getArtist());
			tags.setTitle(track.getTitle());
			tags.setComposer(track.getComposer());
			tags.setAlbum(track.getAlbum());
			tags.setGenre(track.getGenre());
			tags.setYear(track.getYear());
			tags.setComment(track.getComment());
			tags.setDanceStyle(track.getDanceStyle());
			tags.setBpm(track.getBpm());
			if (track.getReplayGain() != null) {
				tags.setVolume(track.getVolume());
			}
			if (track.getRating() != null) {
				tags.setRating(track.getRating());
			}
			if (track.getMeter() != null && track.getMeter() != com.solvato.id3.MeterEnum.METER_DEFAULT) {
				tags.setMeter(track.getMeter());
			}
			if (track.getTrackNumber() >= 0) {
				tags.setTrackNumber(track.getTrackNumber());
			}
			saved = tags.isWritable();
		}
		if (!saved && queueOnFailure) {
			MainFrame.getInstance().queueForId3Saving(track);
		}
		return saved;
	}

	/** Writes the track's artwork and data into the tags of its file, as saveTags does */
	public final boolean writeMetaFile(AudioTrack track, boolean queueOnFailure) {
		// the artwork first: the track's tag handler writes its whole tag, which saveTags then brings up to date
		track.saveArtwork();
		return saveTags(track, queueOnFailure);
	}

	public final boolean write(AudioTrack track, boolean queueOnFailure) {
		return saveTags(track, queueOnFailure);
	}
}
