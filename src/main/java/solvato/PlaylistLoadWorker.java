/*
 * Background worker that loads the tracks of a media folder from one of three sources, checked in
 * order. The play-history group reads the track index's history tracks, an archive folder reads
 * the index's tracks for its key, and any other folder goes through the panel's file groups.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.SwingWorker;

final class PlaylistLoadWorker extends SwingWorker {

	private boolean isRecursive;
	private MediaFolder node;
	private FileArchivePanel owner;

	PlaylistLoadWorker(FileArchivePanel owner, MediaFolder node, boolean isRecursive) {
		this.owner = owner;
		this.node = node;
		this.isRecursive = isRecursive;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected final Object doInBackground() {
		ArrayList<AudioTrack> audioTracks;
		if (node.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
			FolderTrackIndex archiveLoader = null;

			archiveLoader = FolderTrackIndex.getInstance();
			audioTracks = archiveLoader.getPlayHistoryTracks();

		} else if (node instanceof ArchiveFolderNode) {
			FolderTrackIndex archiveLoader = null;
			String key = ((ArchiveFolderNode) node).getKey();

			archiveLoader = FolderTrackIndex.getInstance();
			audioTracks = archiveLoader.getFolderTracks(key, true);

		} else {
			audioTracks = owner.fileGroups.loadTracks(node, isRecursive);
		}
		return audioTracks;
	}

}
