package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the setup window discards the changes of every opened page.
 */
final class CloseListener4 extends WindowAdapter
{
  private SetupDialog dialog;

  CloseListener4(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void windowClosing(WindowEvent e)
  {
    SetupDialog.cancelAllChanges(dialog, true);
  }
}
