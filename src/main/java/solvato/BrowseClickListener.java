/*
 * Button handler for the import dialog: it opens the file chooser at the last used directory and,
 * if a file is picked, writes its absolute path and the chooser's include-subdirs choice into the
 * dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;

final class BrowseClickListener
implements ActionListener
{
	private ImportFileArchiveDialog actualDialog;
	BrowseClickListener(ImportFileArchiveDialog ifad) {
		actualDialog = ifad;
	}

	@Override
	public final void actionPerformed(ActionEvent e2)
	{
		File f = IncludeSubDirsFileChooser.restoreLastDirectory().chooseFile(new JFrame());
		if (f != null) {
			actualDialog.recursive = IncludeSubDirsFileChooser.restoreLastDirectory().isIncludeSubDirs();
			actualDialog.pathField.setText(f.getAbsolutePath());
		}
	}
}
