/*
 * Shows the import worker's dialog, but only if the worker is neither done nor cancelled by then.
 */
package solvato;

final class ShowImportDialogRunnable implements Runnable {

	private ImportFilesWorker worker;
	
	ShowImportDialogRunnable(ImportFilesWorker worker) {
		
		this.worker = worker;
	}
	
	@Override
	public final void run() {
		
		if(!worker.isDone() && !worker.isCancelled()) {
			
			worker.dialog.setVisible(true);
		}
	}
}
