/*
 * Builds and shows the import options dialog as soon as it is constructed, and holds its controls
 * in fields. Both check boxes share one CheckBoxSyncListener, and the import and cancel buttons
 * get listeners; each of these listeners is handed this dialog. startImport asks for the backup
 * file and closes the dialog. It then runs CueRegistry.importArchive on a SwingWorker thread and
 * refreshes the file archive tree afterwards on the event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Frame;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

/**
 * Imports a file archive backup (.ufa) into the archive. Tracks already in the archive keep their
 * data unless "replace" is ticked.
 */
public final class ImportDialog {

	/**
	 * These fields are package-private, so the listener classes that are given this dialog can
	 * read them.
	 */
	final JDialog window;
	final JCheckBox compareContentCheckBox;
	final JCheckBox replaceFilesCheckBox;
	final JRadioButton firstCompareOption;
	final JRadioButton secondCompareOption;
	private Logger logger = Logger.getLogger(getClass().getName());

	/** Builds and shows the dialog over the owner, or over the main window if null */
	public ImportDialog(Frame owner) {
		TextLookup texts = Translator.getInstance();
		String path = "filearchive/dialogs/dialog[@id='import_filearchive']/";
		window = new JDialog(owner != null ? owner : MainFrame.getInstance(), texts.getText(path + "title"));
		window.setLayout(new MigLayout("wrap 1", "[grow,fill]", ""));
		replaceFilesCheckBox = new JCheckBox(texts.getText(path + "jcheckbox[@id='replace']"));
		compareContentCheckBox = new JCheckBox(texts.getText(path + "jcheckbox[@id='compare']"));
		// The ButtonGroup keeps at most one option selected, and the name comparison starts as
		// that one.
		firstCompareOption = new JRadioButton(texts.getText(path + "jradiobutton[@id='compare_name']"), true);
		secondCompareOption = new JRadioButton(texts.getText(path + "jradiobutton[@id='compare_path']"));
		ButtonGroup options = new ButtonGroup();
		options.add(firstCompareOption);
		options.add(secondCompareOption);
		// Both options start disabled, and nothing in this class enables them.
		firstCompareOption.setEnabled(false);
		secondCompareOption.setEnabled(false);
		CheckBoxSyncListener sync = new CheckBoxSyncListener(this);
		replaceFilesCheckBox.addItemListener(sync);
		compareContentCheckBox.addItemListener(sync);
		JButton importButton = new JButton(texts.getText("setup/keymap/fc_import/jbutton[@id='import']/text"));
		importButton.addActionListener(new ButtonActionListener(this));
		JButton cancelButton = new JButton(texts.getText("general/jbutton[@id='cancel']"));
		cancelButton.addActionListener(new CloseDialogListener(this));
		window.add(replaceFilesCheckBox);
		window.add(compareContentCheckBox);
		window.add(firstCompareOption, "gapleft 20");
		window.add(secondCompareOption, "gapleft 20");
		// "split 2" puts both buttons in one cell, and the ok and cancel tags let MigLayout order
		// them as the platform orders dialog buttons.
		window.add(importButton, "split 2, tag ok");
		window.add(cancelButton, "tag cancel");
		// pack runs before setLocationRelativeTo, so the dialog is centred at its final size.
		window.pack();
		window.setLocationRelativeTo(window.getOwner());
		window.setVisible(true);
	}

	/** Asks for the backup file and imports it in the background */
	final void startImport() {
		FileChooserDialog chooser = FileChooserFactory.createImportChooser(window,
				SystemPreferences.getInstance().fa_getCurrentFileArchiveBackupsDirectory());
		chooser.showDialog();
		final File file = chooser.getSelectedFile();
		if (file == null) {
			return;
		}
		// The dialog only closes once a file is chosen; cancelling the chooser leaves it open for
		// another try.
		window.dispose();
		// The check box is read here on the event thread before the worker starts, so the
		// background thread gets a plain boolean.
		final boolean replace = replaceFilesCheckBox.isSelected();
		new SwingWorker() {
			@Override
			protected Object doInBackground() throws Exception {
				CueRegistry.getInstance().importArchive(file, replace);
				return true;
			}

			@Override
			protected void done() {
				// get rethrows any exception from doInBackground wrapped in an ExecutionException;
				// it is only logged, and the tree is refreshed either way.
				try {
					get();
				} catch (Exception e) {
					logger.log(Level.WARNING, "", e);
				}
				FileArchivePanel.getInstance().refreshTree();
			}
		}.execute();
	}
}
