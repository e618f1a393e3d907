/*
 * Background worker that asks the user for an export target file on the event thread and, once
 * finished, runs the export inside a progress dialog. doInBackground blocks on invokeAndWait while
 * the chooser is shown and leaves the chosen file in files[0]. done then reads that same slot, so
 * the array is the only channel between the two steps and must have at least one element.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

final class FileExportWorker extends SwingWorker {

	private File[] files;

	private FileArchivePanel owner;

	FileExportWorker(FileArchivePanel owner, File[] files) {
		this.owner = owner;
		this.files = files;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected final Object doInBackground() {
		try {
			// The chooser is a Swing dialog, so it is built and shown on the event dispatch
			// thread; invokeAndWait keeps this background thread waiting until the dialog returns.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					FileChooserDialog fcExport;
					(fcExport = new FileChooserDialog(SwingUtilities.getWindowAncestor(owner),
							SystemPreferences.getInstance().getLastSaveDirectory(), true, false)).setChooserTitle(owner.translations
							.getText("filearchive/dialogs/filechooser[@id='export_filearchive']/title"));
					fcExport.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.UFA.filter });
					fcExport.setApproveText(owner.translations.getText("setup/keymap/fc_export/jbutton[@id='export']/text"));
					fcExport.setApproveToolTip(owner.translations.getText("setup/keymap/fc_export/jbutton[@id='export']/tt"));
					fcExport.setMode(0);
					fcExport.showDialog();

					files[0] = fcExport.getSelectedFile();
				}
			});
		} catch (InterruptedException e) {
			// Restores the interrupt flag; files[0] then keeps whatever it held before.
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			// A failure inside the chooser code is rethrown with its real cause, so get() reports
			// it.
			throw new RuntimeException(e.getCause());
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.SwingWorker#done()
	 */
	@Override
	protected final void done() {
		// With no file chosen there is nothing to export and no dialog is shown.
		if (files[0] == null)
			return;

		ExportTarget target = new ExportTarget(files[0]);

		String title = owner.translations.getText("filearchive/dialogs/dialog[@id='export_filearchive']/title");
		String message = owner.translations.getText("filearchive/dialogs/dialog[@id='export_filearchive']/message");

		MessageProgressDialog pd;

		(pd = new MessageProgressDialog(target, MainFrame.getInstance(), title, message)).runAndShow(new Runnable[0]);
	}

}
