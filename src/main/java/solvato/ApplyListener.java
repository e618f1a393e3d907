package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the changes of every opened page and keeps the dialog open.
 */
final class ApplyListener implements ActionListener
{
  private SetupDialog dialog;

  ApplyListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    SetupDialog.applyAllChanges(dialog, false);
  }
}
