/*
 * Thread that opens the file held by its OpenDirectoryRunnable through AppDirectories.openPath.
 */
package solvato;

final class OpenDirectoryThread extends Thread {

	private OpenDirectoryRunnable runn;
	
	OpenDirectoryThread(OpenDirectoryRunnable r) {
		
		this.runn = r;
	}
	
	@Override
	public final void run() {
		
		AppDirectories.openPath(runn.file);
		
	}
}
