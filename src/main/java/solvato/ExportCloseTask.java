/*
 * When run, closes the given Exporter first and only then disposes the export progress dialog; the
 * panel argument is not kept.
 */
package solvato;

final class ExportCloseTask implements Runnable {
	
	private Exporter exporter;
	private ExportProgressDialog progressDialog;
	
	ExportCloseTask(FileArchivePanel fileArchivePanel, Exporter exporter, ExportProgressDialog progressDialog) {
		
		this.exporter = exporter;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public final void run() {
		
		exporter.close();
		progressDialog.dispose();
	}

}
