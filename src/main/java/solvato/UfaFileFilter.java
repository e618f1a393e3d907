/*
 * File filter accepting only regular files whose name ends in .ufa in any case, e.g. "Backup.UFA";
 * directories are rejected.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

final class UfaFileFilter implements FileFilter {

	UfaFileFilter(ImportFileArchiveDialog importFileArchiveDialog) {
	}

	@Override
	public final boolean accept(final File file) {
		
		if (file.isFile() && file.getName().toLowerCase().endsWith(".ufa")) {
			
			return true;
		}

		return false;
	}
}
