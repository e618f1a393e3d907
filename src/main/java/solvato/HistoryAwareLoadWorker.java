/*
 * Background worker that loads the tracks of a media folder. The play-history group is answered
 * from the shared track index's history list, and any other folder goes through the panel's file
 * groups, which receive the recursive flag.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.SwingWorker;

final class HistoryAwareLoadWorker extends SwingWorker {

	private boolean isRecursive;
	private MediaFolder node;
	private FileArchivePanel owner;

	HistoryAwareLoadWorker(FileArchivePanel owner, MediaFolder node,
			boolean isRecursive) {
		this.owner = owner;
		this.node = node;
		this.isRecursive = isRecursive;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected final Object doInBackground() {
		ArrayList<AudioTrack> audioTracks;
		if (node.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
			FolderTrackIndex history = FolderTrackIndex.getInstance();
			audioTracks = history.getPlayHistoryList();
		} else {
			audioTracks = owner.fileGroups.loadTracks(node, isRecursive);
		}
		return audioTracks;
	}

}
