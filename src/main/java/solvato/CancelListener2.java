package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Discards the changes of every opened page and closes the dialog.
 */
final class CancelListener2 implements ActionListener
{
  private SetupDialog dialog;

  CancelListener2(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    SetupDialog.cancelAllChanges(dialog, true);
  }
}
