/*
 * SwingWorker that imports playlist files, and the .m3u playlists inside chosen folders, into the
 * group selected in the owner's tree. A one-shot Timer shows the import dialog after a delay, and
 * done disposes the dialog.
 */
package solvato;

import com.esotericsoftware.wildcard.Paths;
import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.Timer;

final class ImportFilesWorker extends SwingWorker<Object, Object> {

	private File[] files;
	final ImportProgressDialog dialog;
	private boolean recursive;
	private FileArchivePanel owner;

	ImportFilesWorker(FileArchivePanel owner, ImportProgressDialog dialog, File[] files, boolean recursive) {
		
		this.owner = owner;
		this.dialog = dialog;
		this.files = files;
		this.recursive = recursive;
	}

	@Override
	protected final Object doInBackground() {
		
		// shows the progress dialog only if the import takes longer than the initial delay
		Timer timer = new Timer(0, new RunnableActionListener(new ShowImportDialogRunnable(this)));
		
		// 500 is the delay before the non-repeating timer runs ShowImportDialogRunnable.
		timer.setInitialDelay(500);
		timer.setRepeats(false);
		timer.start();
		
		if (files != null) {

			// The target group is read once, before any file is imported.
			MediaFolder group = owner.getGroupTree().getSelectedFolder();
			
			// The last import time is refreshed only when at least one file was passed.
			if (files.length > 0) {
				
				SystemPreferences.getInstance().fa_refreshLastImportDateTime();
			}

			for (final File file : files) {

				// directory
				if (file.isDirectory()) {

					final Paths paths = new Paths();
					// Matches paths ending in .m3u in any letter case, so a.M3U and b.m3u are both
					// imported.
					paths.regex(file.getAbsolutePath(), "(?i).*\\.m3u");
					final File[] folderFiles = paths.getFiles();

					for (final File curFile : folderFiles) {

						FileArchivePanel.importPlaylistFile(owner, group, curFile, recursive, false);
					}

				}
				// playlist file
				else {

					FileArchivePanel.importPlaylistFile(owner, group, file, recursive, false);
				}
			}
		}

		return true;
	}

	@Override
	protected final void done() {

		dialog.dispose();
	}
}
