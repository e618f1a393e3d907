/*
 * Logo nav button handler: shows the logo card, and showPage sets the page up on first use.
 */
package solvato;

import java.awt.event.ActionEvent;

final class LogoTabListener implements java.awt.event.ActionListener
{
  private PreferencesDialog dialog;

  LogoTabListener(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ignore)
  {
    dialog.showPage("logo/title");
  }
}
