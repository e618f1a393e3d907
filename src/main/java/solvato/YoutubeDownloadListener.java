/*
 * Download listener that, each time a download finishes, makes sure the panel's downloads group is
 * being watched by the file watcher. The watch starts only if the watcher does not already contain
 * that group. Start and progress events are ignored by their empty methods.
 */
package solvato;

import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy;
import com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy;

final class YoutubeDownloadListener implements YoutubeDownloaderListenerProxy {

	private FileArchivePanel owner;

	YoutubeDownloadListener(FileArchivePanel owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy#downloadFinished
	 * (com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy)
	 */
	public final void downloadFinished(YoutubeDownloadTaskProxy task) {
		FileWatcher watcher = FileWatcher.getInstance();

		// Checking first keeps repeated finished downloads from registering the same group with
		// the watcher more than once.
		if (watcher.containsGroup(owner.fileGroups.getDownloadsGroup()) == false) {
			owner.watchGroup(owner.fileGroups.getDownloadsGroup());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy#downloadStarted
	 * (com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy)
	 */
	public final void downloadStarted(YoutubeDownloadTaskProxy task) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy#downloadChanged
	 * (com.solvato.youtubedownloader.model.YoutubeDownloadTaskProxy)
	 */
	public final void downloadChanged(YoutubeDownloadTaskProxy task) {
	}

}
