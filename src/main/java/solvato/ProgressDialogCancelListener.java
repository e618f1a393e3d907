/*
 * Closes the owning message progress dialog when the cancel button's action fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressDialogCancelListener implements ActionListener
{
  private MessageProgressDialog dialog;
  
  ProgressDialogCancelListener(MessageProgressDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event) {
    this.dialog.closeDialog();
  }
}
