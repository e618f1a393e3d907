package solvato;

import java.io.File;

/**
 * Copies the given files into a folder.
 */
public final class FileCopyThread extends Exporter {

	private final File[] files;

	public FileCopyThread(File[] files, File targetDir) {
		super(targetDir);
		this.files = files;
	}

	@Override
	protected final File[] getFiles() {
		return files;
	}
}
