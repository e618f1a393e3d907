/*
 * Accepts regular files whose name starts with log.txt, such as log.txt or log.txt.1, but not
 * log.bak0.txt.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;

/*
 * Filter fuer Bugreport
 */

final class LogFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {


        final String fileName = file.getName();
        if (file.isFile() && fileName.startsWith(BugReporter.LOGFILE_NAME)) {

            return true;
        }

        return false;
    }
}
