package solvato;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * A track as a deck or a sample slot holds it: the audio track with the deck it is loaded on and
 * its play offset in the wait list.
 */
public class CuePointSource extends AudioTrack {

	private transient SoundPlayerPanel soundPlayer;
	private long playOffset;
	/** Position in the play queue, -1 when not queued. */
	private int playIndex = -1;

	public CuePointSource() {
		super();
	}

	/** @throws FileNotFoundException if the file does not exist */
	public CuePointSource(File file) throws FileNotFoundException {
		super(file);
		if (!checkExists()) {
			throw new FileNotFoundException(getFilePath());
		}
	}

	/** @throws FileNotFoundException if the file does not exist */
	public CuePointSource(String filePath) throws FileNotFoundException {
		this(new File(filePath));
	}

	/**
	 * A copy that shares the id, tags, cue points and loop ranges of the given track.
	 */
	public static CuePointSource fromAudioTrack(AudioTrack track) {
		if (track == null) {
			return null;
		}
		CuePointSource source = new CuePointSource();
		source.copyFrom(track);
		return source;
	}

	public static CuePointSource copyOf(AudioTrack track) {
		return fromAudioTrack(track);
	}

	public static CuePointSource toSource(CuePointSource track) {
		return fromAudioTrack(track);
	}

	/**
	 * Copies each track of the list.
	 */
	public static ArrayList<CuePointSource> fromAudioTracks(ArrayList tracks) {
		ArrayList<CuePointSource> sources = new ArrayList<CuePointSource>();
		for (Object track : tracks) {
			sources.add(fromAudioTrack((AudioTrack) track));
		}
		return sources;
	}

	/**
	 * The first two tracks of the list that exist on disk, one for each deck.
	 */
	public static ArrayList<CuePointSource> selectAutoLoadTracks(ArrayList<CuePointSource> tracks) {
		ArrayList<CuePointSource> selected = new ArrayList<CuePointSource>();
		for (CuePointSource track : tracks) {
			if (selected.size() < 2 && track != null && track.getFile().isFile()) {
				selected.add(track);
			}
		}
		return selected;
	}

	public final CuePointSource getSampleFile() {
		return this;
	}

	public final long getLength() {
		return getEffectiveLength();
	}

	public final void setPlayOffset(long playOffset) {
		this.playOffset = playOffset;
	}

	public final long getPlayOffset() {
		return playOffset;
	}

	public final int getPlayIndex() {
		return playIndex;
	}

	public final void setPlayIndex(int playIndex) {
		this.playIndex = playIndex;
	}

	public final SoundPlayerPanel getSoundPlayer() {
		return soundPlayer;
	}

	public final void setSoundPlayer(SoundPlayerPanel soundPlayer) {
		this.soundPlayer = soundPlayer;
	}

	/**
	 * Id of the deck the track is loaded on, -1 if none.
	 */
	public final int getPlayerId() {
		return soundPlayer == null ? -1 : soundPlayer.getPlayerId();
	}
}
