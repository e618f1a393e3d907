package solvato;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Open or save dialog for files. The dialog is shown by showDialog()/showOpenDialog()/
 * showSaveDialog(), or by the first call asking for the chosen file(s); after it closed, the
 * getters return the user's choice, null when cancelled.
 */
public final class FileChooserDialog {

	public static final String SUPPORTED_FORMATS_DESCRIPTION = "Supported formats";

	private final Component parent;
	private final JFileChooser chooser;
	private final boolean save;
	private boolean shown;
	private File[] chosen;

	/**
	 * @param parent owner of the dialog, may be null
	 * @param directory the directory shown first; null for the user's default
	 * @param save a save dialog if true, else an open dialog
	 * @param multiSelection whether several files can be chosen
	 */
	public FileChooserDialog(Component parent, File directory, boolean save, boolean multiSelection) {
		this.parent = parent;
		this.save = save;
		chooser = new JFileChooser(directory != null && directory.isFile() ? directory.getParentFile() : directory);
		if (directory != null && directory.isFile()) {
			chooser.setSelectedFile(directory);
		}
		chooser.setMultiSelectionEnabled(multiSelection);
		chooser.setDialogType(save ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
	}

	/** A save dialog for a CSV file, opened in the given directory. */
	public static FileChooserDialog createCsvSaveDialog(File directory) {
		FileChooserDialog dialog = new FileChooserDialog(MainFrame.instance, directory, true, false);
		dialog.setFilters(new FileNameExtensionFilter("comma separated values", "csv"));
		return dialog;
	}

	/**
	 * Shows the dialog and waits for the user.
	 *
	 * @return the chosen files, null if the dialog was cancelled
	 */
	public File[] showDialog() {
		int result = save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
		shown = true;
		if (result != JFileChooser.APPROVE_OPTION) {
			chosen = null;
		} else if (chooser.isMultiSelectionEnabled()) {
			chosen = chooser.getSelectedFiles();
		} else {
			chosen = new File[] {chooser.getSelectedFile()};
		}
		return chosen;
	}

	public File showOpenDialog() {
		showDialog();
		return getSelectedFile();
	}

	public File showSaveDialog() {
		showDialog();
		return getSelectedFile();
	}

	/** The chosen files; shows the dialog first if it was not shown yet. */
	public File[] getSelectedFiles() {
		if (!shown) {
			showDialog();
		}
		return chosen;
	}

	public File[] chooseFiles() {
		return getSelectedFiles();
	}

	/** The (first) chosen file; shows the dialog first if it was not shown yet. */
	public File getSelectedFile() {
		File[] files = getSelectedFiles();
		return files != null && files.length > 0 ? files[0] : null;
	}

	public File getChosenFile() {
		return getSelectedFile();
	}

	/** First extension of the filter chosen in the dialog, e.g. "csv"; null for other filters. */
	public String getFormat() {
		FileFilter filter = chooser.getFileFilter();
		return filter instanceof FileNameExtensionFilter ? ((FileNameExtensionFilter) filter).getExtensions()[0] : null;
	}

	public String getSelectedType() {
		return getFormat();
	}

	public String getSelectedFileType() {
		return getFormat();
	}

	/** Offers only the given filters, the first one chosen. */
	public void setFilters(FileFilter... filters) {
		chooser.resetChoosableFileFilters();
		addFilters(filters);
		if (filters.length > 0) {
			chooser.setFileFilter(filters[0]);
		}
	}

	public void setFileFilters(FileFilter[] filters) {
		setFilters(filters);
	}

	public void addFilters(FileFilter[] filters) {
		for (FileFilter filter : filters) {
			chooser.addChoosableFileFilter(filter);
		}
	}

	public void setAcceptAllFilterUsed(boolean used) {
		chooser.setAcceptAllFileFilterUsed(used);
	}

	public void setTitle(String title) {
		chooser.setDialogTitle(title);
	}

	public void setDialogTitle(String title) {
		setTitle(title);
	}

	public void setChooserTitle(String title) {
		setTitle(title);
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	/** JFileChooser.FILES_ONLY (0), DIRECTORIES_ONLY or FILES_AND_DIRECTORIES. */
	public void setFileSelectionMode(int mode) {
		chooser.setFileSelectionMode(mode);
	}

	public void setMode(int mode) {
		setFileSelectionMode(mode);
	}

	public void setApproveButtonText(String text) {
		chooser.setApproveButtonText(text);
	}

	public void setApproveText(String text) {
		setApproveButtonText(text);
	}

	public void setApproveButtonToolTip(String text) {
		chooser.setApproveButtonToolTipText(text);
	}

	public void setApproveToolTip(String text) {
		setApproveButtonToolTip(text);
	}

	/** The file name proposed in the dialog, in the shown directory. */
	public void setFileName(String name) {
		chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
	}

	public void setDefaultFileName(String name) {
		setFileName(name);
	}
}
