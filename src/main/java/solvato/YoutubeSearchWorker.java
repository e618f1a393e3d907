/*
 * Worker that creates the panel's search dialog lazily, off the event thread, then shows it on the
 * event thread and runs a search when text was given. The dialog is stored on the panel, so later
 * workers reuse it rather than creating another.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.youtube.YouTubePluginManager;

import java.util.logging.Level;

import javax.swing.SwingWorker;

final class YoutubeSearchWorker extends SwingWorker {

	private String searchText;
	private FileArchivePanel owner;

	YoutubeSearchWorker(FileArchivePanel owner, String searchText) {
		this.owner = owner;
		this.searchText = searchText;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected final Object doInBackground() {
		if (owner.youtubeSearchDialog == null) {
			try {
				owner.youtubeSearchDialog = YouTubePluginManager.getInstance().createYoutubeSearchDialog(
						owner.youtubeDownloadListener,
						SystemPreferences.getInstance().getYoutubeDownloadsDirectory().getAbsolutePath());
			} catch (Throwable t) {
				owner.logger.log(Level.WARNING, "", t);
			}

		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#done()
	 */
	@Override
	protected final void done() {
		if (owner.youtubeSearchDialog != null) {
			// A null text simply brings up the dialog without searching.
			if (searchText != null) {
				owner.youtubeSearchDialog.search(searchText);
			}

			owner.youtubeSearchDialog.setVisible(true);
			owner.youtubeSearchDialog.toFront();
		} else {
			System.out.println("kein Dialog!");
		}
	}

}
