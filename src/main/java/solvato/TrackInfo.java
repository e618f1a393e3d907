/*
 * Tag fields of one track as plain getters and setters, implemented by AudioTrack and extended by
 * TrackHandle for reading and writing file tags.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;

/**
 * TrackInfo.java
 * Tag data of an audio track.
 */
public interface TrackInfo {

	public static final MeterEnum DEFAULT_METER = null;
	public static final String DEFAULT_TEXT = null;
	/**
	 * AudioTrack.hasMediaType compares against this value to tell whether a media type was set.
	 */
	public static final Integer DEFAULT_MEDIA_TYPE = 0;

	public String getGenre();

	public void setGenre(String genre);

	public String getArtist();

	public void setArtist(String artist);

	public double getBpm();

	public void setBpm(double bpm);

	public String getLabel();

	public void setLabel(String label);

	public String getComment();

	public void setComment(String comment);

	public String getComposer();

	public void setComposer(String composer);

	public String getPublisher();

	public void setPublisher(String publisher);

	public String getAlbum();

	public void setAlbum(String album);

	/**
	 * AudioTrack stores 999 here while no replay gain is known.
	 */
	public double getVolume();

	public void setVolume(double volume);

	/**
	 * This interface has no matching setter.
	 */
	public int getDiscNumber();

	/**
	 * Sets track number and total together from one string; AudioTrack stores -1 for any part it
	 * cannot read.
	 */
	public void parseTrackNumbers(String trackNumberString);

	public int getTrackNumber();

	public void setTrackNumber(int trackNumber);

	public int getTotalTracks();

	public void setTotalTracks(int totalTracks);

	public Integer getMediaType();

	public void setMediaType(int mediaType);

	public MeterEnum getMeter();

	public void setMeter(MeterEnum meter);

	public String getLyrics();

	public void setLyrics(String lyrics);

	public long getFileSize();

	public void setFileSize(long fileSize);

	public String getAlbumArtist();

	public void setAlbumArtist(String albumArtist);

	public Image getArtwork();

	public void setArtwork(Image artwork);
}
