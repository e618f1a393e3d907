package solvato;

import java.awt.Frame;

/**
 * Progress of reading the tags of a list of tracks.
 */
public final class Id3ProgressDialog extends BpmProgressDialog {

	public Id3ProgressDialog(Frame owner, int trackCount) {
		super(owner, trackCount, "general/dialogs/dialog[@id='reload_id3tags_dialog']/title");
	}

	public final void setCurrentTrack(AudioTrack track) {
		setCurrentSong(track);
	}
}
