/*
 * Closes the import dialog by disposing its window when the bound action fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener
{
  private ImportDialog dialog;
  
  CloseDialogListener(ImportDialog dialog)
  {
    this.dialog = dialog;
  }
  public final void actionPerformed(ActionEvent e)
  {
      this.dialog.window.dispose();
  }
}
