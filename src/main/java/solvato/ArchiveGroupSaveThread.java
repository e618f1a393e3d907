/*
 * Saves a media folder from the archive panel on its own thread. It shows a playlist save chooser
 * prefilled with the folder's display name and remembers the chosen directory. It then exports CSV
 * through the panel or writes an m3u of the panel's table tracks. Failures are logged as warnings.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

final class ArchiveGroupSaveThread extends Thread {

	private MediaFolder node;
	private FileArchivePanel owner;

	ArchiveGroupSaveThread(FileArchivePanel owner, MediaFolder folder) {
		this.owner = owner;
		node = folder;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {

		FileChooserFactory.getInstance();
		FileChooserDialog fcSave = FileChooserFactory.createPlaylistSaveChooser();

		fcSave.setFileName(node.getDisplayName());
		fcSave.showDialog();

		final File selectedFile;
		// A cancelled chooser yields null, so nothing is saved or remembered.
		if ((selectedFile = fcSave.getSelectedFile()) != null) {
			String type = fcSave.getSelectedType();
			try {
				SystemPreferences.getInstance().setLastSaveDirectory(selectedFile);

				if (type.equals("csv")) {
					owner.exportArchiveTo(selectedFile);
				}

				// The playlist takes its tracks from the panel's table controller, not from the
				// folder node.
				if (type.equals("m3u")) {
					ArrayList<AudioTrack> audioTracks = owner.getTableController().getTracks();
					PlaylistWriter playlistWriter;
					(playlistWriter = new PlaylistWriter()).write(audioTracks, selectedFile, 0);
				}

			} catch (Exception e1) {
				owner.logger.log(Level.WARNING, "Error while saving playlist as m3u/csv", e1);
			}
		}
	}

}
