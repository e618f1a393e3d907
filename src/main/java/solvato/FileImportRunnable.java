/*
 * Runnable that scans a location for media files and imports the result into a group. It runs a
 * MediaFileScanner and waits for it, then, if any files were found, starts a FileListImportWorker
 * whose ImportDoneListener refreshes the target group when done.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

final class FileImportRunnable implements Runnable {

	private File file;
	final FileArchivePanel controller;
	private boolean recursive;

	FileImportRunnable(FileArchivePanel controller, File location, boolean recursive) {

		this.controller = controller;
		this.file = location;
		this.recursive = recursive;
	}

	@Override
	public final void run() {

		MediaFolder group;
		ArrayList files = null;
		
		MediaFileScanner task = new MediaFileScanner(MainFrame.getInstance(), file, recursive, false);
		
		try {
			
			task.execute();
			// get blocks this thread until the scan ends; an interruption or a failed scan is
			// logged and leaves files null.
			task.get();
			
			files = task.getFiles();
			
		} catch (InterruptedException ignore) {
			
			controller.logger.log(Level.WARNING, "", ignore);
			
		} catch (ExecutionException ignore) {
			
			controller.logger.log(Level.WARNING, "", ignore);
		}

		// A null or empty list imports nothing; otherwise the selected group is used, or the
		// default group when none is selected.
		if (files != null && files.size() > 0) {

			if(controller.getSelectedGroup() == null) {
				
				group = controller.fileGroups.getDefaultGroup();
				
			} else {
				
				group = controller.getSelectedGroup();
			}

			FileListImportWorker importTask = new FileListImportWorker(group, files);
			importTask.addPropertyChangeListener(new ImportDoneListener(this, group));
		
			new AddFilesProgressPanel(importTask);
			
			SystemPreferences.getInstance().fa_refreshLastImportDateTime();

			importTask.execute();
		}
	}
}
