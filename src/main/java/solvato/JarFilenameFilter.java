/*
 * Accepts any file whose name ends in "jar", whatever the directory.
 */
package solvato;

import java.io.File;
import java.io.FilenameFilter;

final class JarFilenameFilter implements FilenameFilter {

    JarFilenameFilter(SkinTableModel skinTableModel) {
    }

    public final boolean accept(File dir, String name) {
        return name.endsWith("jar");
    }
}
