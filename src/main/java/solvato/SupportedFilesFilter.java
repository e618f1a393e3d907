/*
 * Filters file choosers and File.listFiles calls down to the extensions in the player's output
 * set, with m3u and lnk optionally removed. Directories are accepted only when requested and when
 * they are readable and not hidden, dot-prefixed or named System Volume Information.
 */
package solvato;

import java.io.File;
import java.util.AbstractSet;
import java.util.HashSet;

import javax.swing.filechooser.FileFilter;

final public class SupportedFilesFilter extends FileFilter implements java.io.FileFilter {

    private String description;
    private boolean showDirectories;
    private AbstractSet allowedExtensions = new HashSet();

    /**
     * Ignores both arguments: no directories, m3u rejected, lnk accepted on Windows.
     */
    public SupportedFilesFilter(boolean acceptM3uFiles, boolean acceptLnkFiles) {
	this(false, false, true);
    }

    public SupportedFilesFilter(boolean showDirectories, boolean acceptM3uFiles, boolean acceptLnkFiles) {
	this.showDirectories = showDirectories;

	// lnk files are only accepted on Windows
	boolean acceptLnkFiles2 = false;
	// On other platforms lnk is always removed; for example (true, false, true) on Linux shows
	// directories and rejects both m3u and lnk.
	if (PlatformCheck.isWindows()) {
	    acceptLnkFiles2 = acceptLnkFiles;
	}

	PlayerManager pm = PlayerManager.getInstance();

	this.allowedExtensions = pm.getOutputSet();

	if (!acceptM3uFiles) {
	    // Removes the entry from the set obtained from PlayerManager.
	    this.removeExtension("m3u");
	}
	if (!acceptLnkFiles2) {
	    this.removeExtension("lnk");
	}
	String file_all = Translator.getFileChooserTranslator().getText("general/filechooser/message[@id='allfiles']");
	// Falls back to "All supported files" when the translation is missing or empty.
	if (file_all == null || file_all.length() <= 0) {
	    file_all = "All supported files";
	}
	this.description = file_all;
    }

    @Override
    public final String getDescription() {
	return this.description;
    }

    private void removeExtension(String extensionToRemove) {
	this.allowedExtensions.remove(extensionToRemove);
    }

    @Override
    public final boolean accept(File file) {
	if ((file.isDirectory())) {
	    if (this.showDirectories) {
		if (file.canRead() && (!file.isHidden()) && !(file.getName().startsWith("."))
			&& !(file.getName().equals("System Volume Information"))) {
		    return true;
		}
	    }
	    return false;
	}
	// A file with no extension is rejected.
	final String extension = FilePathUtils.getExtension(file);
	if (extension != null) {
	    if (this.allowedExtensions.contains(extension)) {
		return true;
	    }
	}
	return false;
    }
}
