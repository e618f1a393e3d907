/*
 * Filters file choosers and File.listFiles calls down to files whose extension is in the player's
 * input set. The constructor flags have no effect. Because showDirectories starts false and is
 * never changed, every directory is rejected. The description falls back to "Music files only"
 * when the translation is missing or empty.
 */
package solvato;

import java.io.File;
import java.util.AbstractSet;

import javax.swing.filechooser.FileFilter;

final public class MusicFilesFilter extends FileFilter implements java.io.FileFilter {

    private String description;
    private boolean showDirectories = false;
    private AbstractSet allowedExtensions;

    public MusicFilesFilter(boolean acceptM3uFiles, boolean acceptLnkFiles) {
	PlayerManager pm = PlayerManager.getInstance();

	this.allowedExtensions = pm.getInputSet();

	String file_musicfiles = Translator.getFileChooserTranslator().getText("general/filechooser/message[@id='musicfiles']");
	if (file_musicfiles == null || file_musicfiles.length() <= 0) {
	    file_musicfiles = "Music files only";
	}
	this.description = file_musicfiles;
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
