/*
 * Filters file choosers and File.listFiles calls down to files whose extension is in the player's
 * driver set. The constructor flags have no effect. Because showDirectories starts false and is
 * never changed, every directory is rejected. The description falls back to "Video files only"
 * when the translation is missing or empty.
 */
package solvato;

import java.io.File;
import java.util.AbstractSet;

import javax.swing.filechooser.FileFilter;

final public class VideoFilesFilter extends FileFilter implements java.io.FileFilter {

    private String description;
    private boolean showDirectories = false;
    private AbstractSet allowedExtensions;

    public VideoFilesFilter(boolean acceptM3uFiles, boolean acceptLnkFiles) {
	PlayerManager pm = PlayerManager.getInstance();

	this.allowedExtensions = pm.getDriverSet();

	String file_header_videofiles = Translator.getFileChooserTranslator().getText("general/filechooser/message[@id='videofiles']");
	if (file_header_videofiles == null || file_header_videofiles.length() <= 0) {
	    file_header_videofiles = "Video files only";
	}
	this.description = file_header_videofiles;
    }

    @Override
    public final String getDescription() {
	return this.description;
    }

    @Override
    public final boolean accept(File file) {
	// Directories pass only when shown, readable, not hidden, not dot-prefixed and not System
	// Volume Information.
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
