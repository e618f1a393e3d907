package solvato;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 
 * A filter utility class.
 * It filters for JAR files.
 * 
 * @see FilenameFilter
 *
 */
public final class JarFileFilter implements FilenameFilter {
	public final boolean accept(File fileDir, String fileName) {
		// Case-sensitive, with no dot required: "xjar" matches, "a.JAR" does not.
		return fileName.endsWith("jar");
	}
}
