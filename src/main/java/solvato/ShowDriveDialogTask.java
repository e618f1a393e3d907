package solvato;

import javax.swing.JOptionPane;

/**
 * Asks whether the files on a missing drive are to be kept in the archive; the answer is stored
 * in the sync worker.
 */
final class ShowDriveDialogTask implements Runnable {

	private final GroupSyncWorker worker;
	private final String driveRoot;

	ShowDriveDialogTask(GroupSyncWorker worker, String driveRoot) {
		this.worker = worker;
		this.driveRoot = driveRoot;
	}

	@Override
	public final void run() {
		String title = Translator.getInstance().getText("filearchive/dialogs/dialog[@id='missing_drive']/title");
		String message = Translator.getInstance().getText("filearchive/dialogs/dialog[@id='missing_drive']/message");
		int answer = DialogHelper.confirm(MainFrame.getInstance(), String.valueOf(message).replace("$1", driveRoot), title,
				JOptionPane.YES_NO_OPTION);
		worker.driveAnswer = answer == JOptionPane.YES_OPTION;
	}
}
