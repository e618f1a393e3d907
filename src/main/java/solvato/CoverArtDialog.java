package solvato;

import java.util.ArrayList;

import javax.swing.JFrame;

/**
 * Progress of the cover search over a list of tracks.
 */
public final class CoverArtDialog extends BpmProgressDialog {

	public CoverArtDialog(JFrame owner, ArrayList tracks) {
		super(owner, tracks.size(), "general/dialogs/dialog[@id='search_cover_dialog']/title");
	}

	/** Shows the track being searched; position and total are shown by the progress bar */
	public final void setCurrentSong(AudioTrack track, int position, int total) {
		setCurrentSong(track);
	}
}
