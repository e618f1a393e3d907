/*
 * Thread that passes its OpenFileRunnable's file to AppDirectories.openPath.
 */
package solvato;

final class OpenFileThread extends Thread {

	private OpenFileRunnable runn;
	
	OpenFileThread(OpenFileRunnable r) {
		
		super();
		
		this.runn = r;
	}
	
	@Override
	public final void run() {
		
		AppDirectories.openPath(runn.file);
	}
}
