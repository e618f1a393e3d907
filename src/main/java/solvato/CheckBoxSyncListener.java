/*
 * Keeps the import dialog's options consistent on every item change: the two compare options are
 * enabled only while content comparison is selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CheckBoxSyncListener implements ItemListener
{
  private ImportDialog dialog;

  CheckBoxSyncListener(ImportDialog dialog)
  {
    this.dialog = dialog;
  }
  public final void itemStateChanged(ItemEvent e)
  {
    dialog.firstCompareOption.setEnabled(dialog.compareContentCheckBox.isSelected());
    dialog.secondCompareOption.setEnabled(dialog.compareContentCheckBox.isSelected());
    // If both boxes end up selected, replace is the one cleared, even when the user has just
    // ticked replace.
    if (this.dialog.replaceFilesCheckBox.isSelected() && this.dialog.compareContentCheckBox.isSelected())
    /*
     * both options exclude each other
     */
      this.dialog.replaceFilesCheckBox.setSelected(false);
  }
}
