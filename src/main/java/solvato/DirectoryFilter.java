/*
 * A FileFilter that accepts a File only when it is a directory.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {

	@Override
	public final boolean accept(File f) {
		return f.isDirectory();
	}
}
