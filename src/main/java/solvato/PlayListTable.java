package solvato;

import java.io.File;
import java.util.ArrayList;

/**
 * A track list that belongs to no deck, such as the wish list. Its tracks can be loaded onto a
 * deck.
 */
public class PlayListTable extends DeckContents {

	/** File the list is kept in between runs, null if it is not kept */
	private File saveFile;

	public PlayListTable() {
		super(null);
	}

	/** Keeps the list in the file: reads the tracks stored there now, save() writes them back */
	public final void keepIn(File file) {
		saveFile = file;
		restore();
	}

	/** The file given to keepIn */
	@Override
	protected final File getSaveFile() {
		return saveFile;
	}

	/** Appends the track */
	public final void addTrack(AudioTrack track) {
		addTrack(CuePointSource.fromAudioTrack(track), false);
	}

	/** Appends the tracks, or with atTop puts them before the first track */
	public final void addTracks(ArrayList tracks, boolean atTop) {
		int index = 0;
		for (Object track : tracks) {
			CuePointSource source = CuePointSource.fromAudioTrack((AudioTrack) track);
			if (atTop) {
				insertTrack(source, index++);
			} else {
				addTrack(source, false);
			}
		}
	}

	public final void removeTracks(ArrayList tracks, boolean silent) {
		for (Object track : tracks) {
			removeTrack((CuePointSource) track);
		}
		if (!silent) {
			notifyChanged();
		}
	}

	public final void removeSelectedTracks(boolean silent) {
		removeTracks(silent);
	}

	public final void clearTable() {
		removeAllTracks(true);
	}

	/** Loads the selected track onto the deck (1 or 2) */
	public final void loadRow(int deck, boolean select) {
		CuePointSource track = getSelectedTrack();
		SoundPlayerPanel panel = DeckManager.getInstance().getDeck(deck);
		if (track != null && panel != null) {
			panel.loadTrack(track, select);
		}
	}

	public final void loadSelected(int deck, boolean select) {
		loadRow(deck, select);
	}
}
