/*
 * Runnable that waits for an export task and then shows a translated success dialog over the first
 * open frame. Any exception, whether from the task or from showing the dialog, is logged at SEVERE
 * level instead.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

final class CsvExportDoneNotifier implements Runnable {

	private ExportTask task;
	private FileArchivePanel owner;

	CsvExportDoneNotifier(FileArchivePanel owner, ExportTask listener) {
		this.owner = owner;
		task = listener;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			// If get() throws, control jumps to the catch below, so the success dialog appears
			// only after the task returned normally.
			task.get();

			String title = owner.translations
					.getText("filearchive/dialogs/dialog[@id='export_filearchive_to_csv_succ_true']/title");
			String message = owner.translations
					.getText("filearchive/dialogs/dialog[@id='export_filearchive_to_csv_succ_true']/message");
			Dialogs.showInfo(JFrame.getFrames()[0], message, title);
		} catch (Exception e1) {
			Logger.getLogger(CsvExportDoneNotifier.class.getName()).log(Level.SEVERE, "CSV export failed", e1);
		}

	}

}
