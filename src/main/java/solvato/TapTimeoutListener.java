/*
 * Runs when the one-shot auto-close timer fires, then saves and closes the dialog through ok(),
 * just as the Save button does.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TapTimeoutListener implements ActionListener
{

  private BpmTapDialog dialog;

  TapTimeoutListener(BpmTapDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.ok();
  }
}
