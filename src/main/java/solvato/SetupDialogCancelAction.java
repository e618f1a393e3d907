package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape or the cancel button of the setup dialog: discards the changes of every opened page and
 * closes the dialog.
 */
final class SetupDialogCancelAction extends AbstractAction
{
  private SetupDialog dialog;

  SetupDialogCancelAction(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    SetupDialog.cancelAllChanges(dialog, true);
  }
}
