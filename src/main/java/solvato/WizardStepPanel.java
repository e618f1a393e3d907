/*
 * Base for import wizard steps: build a setup panel, then an import panel, then call startImport.
 * A step keeps the owning wizard and a directory dialog that subclasses create when first needed.
 */
package solvato;

import javax.swing.JPanel;

import org.jdesktop.swingx.JXPanel;

public abstract class WizardStepPanel extends JXPanel
{

  public abstract JPanel createSetupPanel(TaskPane taskPane);

  public abstract JPanel createImportPanel(TaskPane taskPane);

  public abstract void startImport(int trackLimit);

  protected DirectoryDialog fileChooser;
  protected DbImporterPanel importWizard;

  public WizardStepPanel(DbImporterPanel importerWizardPanel) {
    this.importWizard = importerWizardPanel;
  }

}
