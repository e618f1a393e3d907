package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the changes of every opened page and closes the dialog.
 */
final class OkListener implements ActionListener
{
  private SetupDialog dialog;

  OkListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    SetupDialog.applyAllChanges(dialog, true);
  }
}
