/*
 * Runnable that closes an Exporter and then disposes its progress dialog, so the dialog stays up
 * until the exporter is closed.
 */
package solvato;

final class ExportCloseRunnable implements Runnable {
	
	private Exporter exporter;
	private ExportProgressDialog progressDialog;
	
	ExportCloseRunnable(FileArchivePanel controller, Exporter exporter, ExportProgressDialog progressDialog) {
		
		this.exporter = exporter;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final void run() {
		
		exporter.close();
		progressDialog.dispose();
	}

}
