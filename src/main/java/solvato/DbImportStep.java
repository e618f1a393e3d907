/*
 * Wizard step that imports a BPM-Studio file archive. createSetupPanel builds a path field,
 * prefilled from the stored last directory, with a Browse button. createImportPanel builds a
 * progress bar and a scrolling log. startImport then runs a BpmImportTask on the field's
 * directory. startImport reads pathField and progressBar, so both panels must be built before it
 * is called. chooseDataDirectory reuses one DirectoryDialog per step and saves each picked
 * directory in the importer preferences.
 */
package solvato;

import com.solvato.importer.dbimporter.DBImporterPreferences;

import java.awt.Color;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public final class DbImportStep extends WizardStepPanel {
	PathField pathField;
	ValueProgressBar progressBar;
	FlexTextArea logArea;

	public DbImportStep(DbImporterPanel importerWizardPanel) {
		super(importerWizardPanel);
	}

	@Override
	public final JPanel createSetupPanel(TaskPane taskPane) {
		JPanel setupPanel = new JPanel();
		setupPanel.setBackground(Color.white);

		taskPane.setTitle("2. Choose BPM-Studio data directory");
		taskPane.setToolTipText("Choose the directory where the bpm studio filearchive is located (file groups.gps)");
		this.pathField = new PathField();
		DBImporterPreferences prefs = DBImporterPreferences.getInstance();
		File lastdir = prefs.getLastDir();
		// A missing last directory, or a path with no parent part such as a root, is replaced on
		// Windows by whatever BpmImportTask.findDataDir returns; elsewhere it is kept as is.
		if ((lastdir == null) || (lastdir.getParent() == null)) {
			if (PlatformCheck.isWindows()) {
				lastdir = BpmImportTask.findDataDir();
			}
		} 
		// With no known directory the field stays empty.
		if (lastdir != null) {
			this.pathField.setText(lastdir.getAbsolutePath());
		}
		Button btnSelectPath = new Button("Browse...");
		btnSelectPath.addActionListener(new ImportActionListener(this));

		// The path field takes all spare width (minimum 10, preferred 50 pixels), and the button
		// keeps its natural size to the right.
		setupPanel.setLayout(new MigLayout("insets 0 0 0 0", "[10:50:,fill,grow][]", "[]"));
		setupPanel.add(this.pathField, "grow");
		setupPanel.add(btnSelectPath, "");

		return setupPanel;
	}

	@Override
	public final JPanel createImportPanel(TaskPane taskPane) {
		taskPane.setTitle("3. Importing database of BPM-Studio...");
		JPanel importPanel = new JPanel();
		importPanel.setBackground(Color.white);

		this.progressBar = new ValueProgressBar();
		this.logArea = new FlexTextArea();
		this.logArea.setAutoscrolls(true);
		this.logArea.setLineWrap(true);
		this.logArea.setWrapStyleWord(true);
		this.logArea.setRows(10);

		// Vertical flow: progress bar on top, log below filling the remaining height with minimum
		// 10 and preferred 200 pixels.
		importPanel.setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[][fill,grow,10:200:]"));
		importPanel.add(this.progressBar, "");
		importPanel.add(new JScrollPane(this.logArea), "grow, h 10::");

		return importPanel;
	}

	@Override
	public final void startImport(int trackLimit) {
		this.progressBar.setIndeterminate(true);

		BpmImportTask importTask = new BpmImportTask(trackLimit);
		// The base directory is whatever text the field holds, whether typed or chosen with
		// Browse.
		importTask.setBaseDir(new File(this.pathField.getText()));
		// The listener is attached before execute, so it is in place when the task starts.
		importTask.addPropertyChangeListener(new ImportProgressListener(this, importTask));
		importTask.execute();
		// Disabling the wizard's import button keeps a second import from being started from it.
		this.importWizard.importButton.setEnabled(false);
	}

	// Lets the user pick the data directory and remembers it in the preferences
	static void chooseDataDirectory(DbImportStep step) {
		// The dialog is created on the first call, opened at the field's current path, and reused
		// afterwards.
		if (step.fileChooser == null) {
			step.fileChooser = new DirectoryDialog(step.importWizard.window, 0, step.pathField.getText(), null, false);
		}
		File file = step.fileChooser.selectDirectory();
		// A null selection leaves both the field and the preferences unchanged.
		if (file != null) {
			step.pathField.setText(file.getAbsolutePath());
			step.pathField.setToolTipText(file.getAbsolutePath());
			DBImporterPreferences.getInstance().setLastDir(file);
		}
	}
}
