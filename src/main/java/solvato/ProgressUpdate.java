package solvato;

import java.io.File;

/**
 * The file being added and how many files have been added so far.
 */
public final class ProgressUpdate {

	public final File file;
	public final int count;

	public ProgressUpdate(File file, int count) {
		this.file = file;
		this.count = count;
	}
}
