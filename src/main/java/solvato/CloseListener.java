/*
 * Done button handler: hides the preferences dialog, keeping it for reuse rather than disposing
 * it.
 */
package solvato;

import java.awt.event.ActionEvent;

final class CloseListener implements java.awt.event.ActionListener
{
  private PreferencesDialog dialog;

  CloseListener(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ignore)
  {
    dialog.setVisible(false);
  }
}
