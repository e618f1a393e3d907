/*
 * Background worker that loads the tracks of the panel's selected group and, when done, opens the
 * file renamer on them. The source is chosen in order. With no selection it returns null. Play
 * history comes from the track index, archive folders come from the index by key, and other groups
 * come from the file groups using the subfolder flag.
 */
package solvato;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

final class TrackListFetchWorker extends SwingWorker {

	private FileArchivePanel owner;
	private boolean includeSubFolders;

	TrackListFetchWorker(FileArchivePanel owner, boolean includeSubFolders) {
		this.owner = owner;
		this.includeSubFolders = includeSubFolders;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected final Object doInBackground() {

		MediaFolder mediaGroup;
		if ((mediaGroup = owner.getSelectedGroup()) == null) {
			return null;
		}

		if (mediaGroup.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
			FolderTrackIndex trackIndex = null;

			trackIndex = FolderTrackIndex.getInstance();
			return trackIndex.getPlayHistoryTracks();
		}

		ArrayList<AudioTrack> audioTracks;
		if (mediaGroup instanceof ArchiveFolderNode) {
			ArchiveFolderNode folder = (ArchiveFolderNode) mediaGroup;
			FolderTrackIndex trackIndex = FolderTrackIndex.getInstance();
			audioTracks = trackIndex.getFolderTracks(folder.getKey(), true);

		} else {
			audioTracks = owner.fileGroups.loadTracks(mediaGroup, includeSubFolders);
		}

		return audioTracks;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#done()
	 */
	@Override
	protected final void done() {
		ArrayList<AudioTrack> audioTracks = null;

		try {
			// An interrupted or failed load is logged and leaves the list null.
			audioTracks = (ArrayList<AudioTrack>) get();

		} catch (InterruptedException e1) {
			owner.logger.log(Level.WARNING, "", e1);
		} catch (ExecutionException e1) {
			owner.logger.log(Level.WARNING, "", e1);
		}

		// A null or empty list opens no renamer.
		if (audioTracks != null && audioTracks.size() > 0) {
			// Passing a zero-length array lets toArray allocate one of the exact size.
			AudioTrack[] audioTr = audioTracks.toArray(new AudioTrack[0]);
			FileRenamer fileRenamer;
			(fileRenamer = FileRenamer.open(audioTr)).setVisible(true);
		}

	}

}
