/*
 * Lists the media files found under a given file or directory: the path is normalized first, then
 * FileHelper collects what a SupportedFilesFilter accepts.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

public class MediaFileLister {

    static Logger LOGGER = Logger.getLogger(MediaFileLister.class.getName());

    public static ArrayList listMediaFiles(File parmData, boolean ignoreLinks) {

        SupportedFilesFilter supportedFilesFilter = new SupportedFilesFilter(true, true, true);

        File data = FileHelper.normalizeFile(parmData);

        ArrayList result = FileHelper.collectFiles(data, supportedFilesFilter, false);

        return result;
    }
}
