/*
 * Runnable that opens a multi-select file chooser at the last used directory. It imports each
 * picked file with the chooser's include-subdirectories choice, and a null result imports nothing.
 */
package solvato;

import java.io.File;

final class ImportFilesRunnable implements Runnable {

	private FileArchivePanel owner;

	ImportFilesRunnable(FileArchivePanel owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		IncludeSubDirsFileChooser fc;
		(fc = IncludeSubDirsFileChooser.restoreLastDirectory()).setMultiSelectionEnabled(true);

		File[] files;
		if ((files = fc.chooseFiles(MainFrame.getInstance())) != null) {
			for (File eachFile : files) {
				owner.importFile(eachFile, fc.isIncludeSubDirs());
			}
		}
	}

}
