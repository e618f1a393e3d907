/*
 * Thread that runs the owner's exportGroupFiles on the given files, away from the caller's thread.
 */
package solvato;

import java.io.File;

final class FilesImportThread extends Thread {
	
	private FileArchivePanel owner;
	private File[] files;
	
	FilesImportThread(FileArchivePanel owner, File[] files) {
		
		super();
		
		this.owner = owner;
		this.files = files;
	}
	
	@Override
	public final void run() {
		
		owner.exportGroupFiles(files);
	}

}
