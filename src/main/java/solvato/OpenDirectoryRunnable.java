/*
 * Runnable that opens its file on a new OpenDirectoryThread, so run returns without waiting for
 * the open.
 */
package solvato;

import java.io.File;

final class OpenDirectoryRunnable implements Runnable {

	final File file;
	
	OpenDirectoryRunnable(FileArchivePanel controller, File file) {
		
		this.file = file;
	}

	@Override
	public final void run() {

		final OpenDirectoryThread th = new OpenDirectoryThread(this);
		th.start();
		
	}
}
