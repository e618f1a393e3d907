/*
 * Holds one backup file for a table row and caches its name when the entry is built.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * a backup file row of the FileArchiveTableModel.
 */
final class BackupFileEntry {
    private DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance(
            SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, SystemPreferences.getInstance().getLocale());
    
    File file;
    String name;
    
    /**
     * @param fileArchiveTableModel
     * @param f
     */
    BackupFileEntry(FileArchiveTableModel fileArchiveTableModel, File f) {
        file = f;
        // The name is read once here, so a later rename on disk does not change the row.
        name = file.getName();
        
        dateFormat.format(Long.valueOf(file.lastModified()));
    }
            
}
