/*
 * Accepts a file only when its whole name matches the pattern, because matches() is used rather
 * than find(). The directory is ignored.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

final class PatternFileFilter implements FilenameFilter {

	private Pattern pattern;


	PatternFileFilter(Pattern pattern) {
		this.pattern = pattern;
	}

	public final boolean accept(File dir, String name) {
		return pattern.matcher(name).matches();
	}
}
