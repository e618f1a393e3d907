package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the setup window discards the changes of every opened page.
 */
final class SetupDialogCloseListener extends WindowAdapter
{
  private SetupDialog dialog;

  SetupDialogCloseListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void windowClosing(WindowEvent e)
  {
    SetupDialog.cancelAllChanges(dialog, true);
  }
}
