/*
 * Save button handler that calls the dialog's ok(), which runs the callback if one is set and then
 * disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener
{
  private BpmTapDialog dialog;

  SaveButtonListener(BpmTapDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(final ActionEvent e)
  {

    dialog.ok();
  }
}
