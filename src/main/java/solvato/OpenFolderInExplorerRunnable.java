/*
 * Runnable that opens the selected tree folder's image path through AppDirectories. It stops when
 * no folder is selected or the folder has no image path, and logs a failed open at info level.
 */
package solvato;

import java.io.File;

final class OpenFolderInExplorerRunnable implements Runnable {

	private FileArchivePanel owner;

	OpenFolderInExplorerRunnable(FileArchivePanel owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		MediaFolder selectedFolder;
		if (null == (selectedFolder = owner.getGroupTree().getSelectedFolder()))
			return;

		if (selectedFolder.getImagePath() == null)
			return;
		File file;
		boolean isOpened = AppDirectories
				.openInExplorer(file = new File(selectedFolder.getImagePath()));
		if (isOpened == false) {
			owner.logger.info("Failed opening folder " + file + " in Explorer");
		}
	}

}
