/*
 * Runnable that starts an OpenFileThread to open its file, so run itself does not wait.
 */
package solvato;

import java.io.File;

final class OpenFileRunnable implements Runnable {

	final File file;
	
	OpenFileRunnable(FileArchivePanel controller, File file) {
		
		this.file = file;
	}

	@Override
	public final void run() {

		final OpenFileThread th = new OpenFileThread(this);
		th.start();
		
	}
}
