package solvato;

import java.io.File;

/**
 * Where a file dialog opens: the directory of a file.
 */
public final class FileDialogState {

	public File directory;

	private FileDialogState(File directory) {
		this.directory = directory;
	}

	/** The file itself if it is a directory, else the directory it is (or would be) in. */
	public static FileDialogState forFile(File file) {
		return new FileDialogState(file == null || file.isDirectory() ? file : file.getParentFile());
	}
}
