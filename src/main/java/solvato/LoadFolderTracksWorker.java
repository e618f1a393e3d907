/*
 * Fetches a media folder's tracks on a background thread for the FileArchivePanel. It picks the
 * source by node: the play history group, the track index for archive folders, or the owner's file
 * groups for all others.
 */
package solvato;

import javax.swing.SwingWorker;

final class LoadFolderTracksWorker extends SwingWorker<Object, Object> {
	
	private MediaFolder node;
	private boolean flag;
	private FileArchivePanel owner;
	
	LoadFolderTracksWorker(FileArchivePanel owner, MediaFolder node, boolean flag) {
		
		super();
		
		this.owner = owner;
		this.node = node;
		this.flag = flag;
	}
	
	@Override
	protected final Object doInBackground() {
		
		if(node.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
			
			FolderTrackIndex.getInstance();
			return FolderTrackIndex.getPlayHistory();

		} else if(node instanceof ArchiveFolderNode) {
			
			return FolderTrackIndex.getInstance().getTracks(node.getKey(), true);

		} else {
			
			return (owner.fileGroups.loadTracks(node, flag));
		}
	}
}
