/*
 * Background nav button handler: shows the background card, and showPage sets the page up on first
 * use.
 */
package solvato;

import java.awt.event.ActionEvent;

final class BackgroundTabListener implements java.awt.event.ActionListener
{
  private PreferencesDialog dialog;

  BackgroundTabListener(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ignore)
  {
    dialog.showPage("background/title");
  }
}
