/*
 * Listens to an ITunesPlaylistChooser and, when its DIALOG_APPROVED event arrives, starts an
 * import job for the chosen playlists into the given folder, passing the flag through.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

final class PlaylistChangeListener implements PropertyChangeListener {

	private ITunesPlaylistChooser playlist;
	private MediaFolder node;
	private boolean flag;
	private FileArchivePanel owner;

	PlaylistChangeListener(FileArchivePanel owner, ITunesPlaylistChooser playlist, MediaFolder node, boolean flag) {

		this.owner = owner;
		this.playlist = playlist;
		this.node = node;
		this.flag = flag;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent e) {

		if (e.getPropertyName().equals(ITunesPlaylistChooser.DIALOG_APPROVED)) {

			Vector selectedPlaylists;

			// A null selection imports nothing; events with other names are ignored as well.
			if ((selectedPlaylists = playlist.getSelectedPlaylists()) == null) {

				return;
			}

			FileArchivePanel.startImportJob(selectedPlaylists, node, flag);
		}
	}
}
