package solvato;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Lets the user choose a directory.
 */
public final class DirectoryDialog {

	private final Component owner;
	private final int mode;
	private final File directory;
	/** Title of the dialog */
	public String title;
	/** Show the dialog with a save button instead of an open button */
	public boolean saveMode;

	/**
	 * @param mode      0 to open a directory, 1 to save into one
	 * @param directory the directory shown first, null for the default
	 * @param saveMode  same as mode 1
	 */
	public DirectoryDialog(Component owner, int mode, String title, File directory, boolean saveMode) {
		this.owner = owner;
		this.mode = mode;
		this.title = title;
		this.directory = directory;
		this.saveMode = saveMode;
	}

	/** The chosen directory, null if the dialog was cancelled */
	public final File showDialog() {
		JFileChooser chooser = new JFileChooser(directory);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogTitle(title);
		int result = mode == 1 || saveMode ? chooser.showSaveDialog(owner) : chooser.showOpenDialog(owner);
		return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	public final File selectDirectory() {
		return showDialog();
	}
}
