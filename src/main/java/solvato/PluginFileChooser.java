package solvato;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks for a VST effect plug-in file.
 */
public final class PluginFileChooser {

	private final FileChooserDialog dialog;

	public PluginFileChooser(Component parent) {
		dialog = new FileChooserDialog(parent, null, false, false);
		dialog.setFilters(new FileNameExtensionFilter("VST plug-ins", "dll", "vst", "so"));
	}

	/** The chosen files; empty if the user cancelled. */
	public File[] chooseFiles() {
		File[] files = dialog.chooseFiles();
		return files != null ? files : new File[0];
	}
}
