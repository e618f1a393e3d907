/*
 * General nav button handler; the constructor's doClick on that button also routes through here.
 */
package solvato;

import java.awt.event.ActionEvent;

final class GeneralTabListener implements java.awt.event.ActionListener
{
  private PreferencesDialog dialog;

  GeneralTabListener(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ignore)
  {
    dialog.showPage("general");
  }
}
