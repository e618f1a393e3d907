/*
 * Table model of backup files: at construction it takes every file from CueRegistry, wraps each
 * one in a BackupFileEntry, and serves two columns, last-modified time and file name. Row lookups
 * index the entries list directly, and the row count comes from the number of files loaded.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.table.DefaultTableModel;

/**
 * table model listing the backup files for the file archive import dialog<br>
 */
public final class FileArchiveTableModel extends DefaultTableModel {
    
    private ArchiveRowSorter   sorter;
    private CueRegistry        catalog;
    /**
     * files and entries are filled together by loadFiles, so index i in both lists refers to the
     * same file.
     */
    private ArrayList          files = new ArrayList();     //List<File>
    private ArrayList          entries = new ArrayList();     //List<BackupFileEntry>
    /**
     * Value returned by getRowCount; loadFiles overwrites the constructor's value with the file
     * count.
     */
    private int rowCount;
    
    private static String headerFilename;
    private static String headerDate;
    private static String headerVersion;
    
    static {
        // Headers are translated once, when the class is initialised, so a later language change
        // does not update them.
        TextLookup cx = TextLookup.getInstance();
        headerFilename = cx.getTranslation("filearchive/dialogs/dialog[@id='import_backup']/jlabel[@id='col_filename']");
        headerDate = cx.getTranslation("filearchive/dialogs/dialog[@id='import_backup']/jlabel[@id='col_date']");
        headerVersion = cx.getTranslation("filearchive/dialogs/dialog[@id='import_backup']/jlabel[@id='col_version']");
    }
    
        
    /**
     * @param sorter
     */
    public FileArchiveTableModel(ArchiveRowSorter sorter, int rowCount) {
        super();
        this.sorter = sorter;
        this.rowCount = 5;
        
        SystemPreferences.getInstance();

        catalog = CueRegistry.getInstance();
        // Runs last in the constructor, after catalog is set, and replaces rowCount with the
        // number of files found.
        loadFiles();
    }
    
    private void loadFiles() {
        Collections.addAll(this.files, CueRegistry.getAllFiles());
        rowCount = files.size();
        
        for (Iterator i = files.iterator(); i.hasNext();) {
            File file = (File) i.next();
            entries.add(new BackupFileEntry(this, file));
        }
    }
    
    /**
     * retrieve an row index's File item (backup file)
     * @param row
     * @return the file, or null if there is no such row
     */
    public final File getFile(int row) {
        BackupFileEntry e;
        
        // A row at or beyond the entry count yields null; a negative row reaches ArrayList.get and
        // throws IndexOutOfBoundsException.
        if (entries != null && row < entries.size()) {
            e = ((BackupFileEntry) entries.get(row));
        } else {
            return null;
        }
        
        return e.file;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int,int)
     */
    @Override
    public final Object getValueAt(int row, int col) {
        BackupFileEntry e;
        
        if (this.sorter instanceof ArchiveRowSorter) {
            this.sorter.convertRowIndexToView(row);
        } 
        
        if (entries != null && row < entries.size()) {
            // Column 0 returns the raw last-modified milliseconds as a Long, read from disk on
            // every call; any other column or an out-of-range row gives an empty string.
            if (col == 0) { // date
                e = ((BackupFileEntry) entries.get(row));
                File f = e.file;
                return Long.valueOf(f.lastModified());
            } else if (col == 1) { // name
                e = ((BackupFileEntry) entries.get(row));
                return e.name;
            } else {
                return "";
            }
        }
        
        return "";
    }
    
    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public final int getRowCount() {
        return rowCount;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public final int getColumnCount() {
        return 2;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    @Override
    public final String getColumnName(int colIndex) {     
        // Header order matches getValueAt: date for column 0, filename for column 1.
        switch (colIndex) {
            case 0: return headerDate;
            case 1: return headerFilename; 
            case 2: return headerVersion;
            default: return "";
        }
    }    
}
