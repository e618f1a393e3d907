/*
 * Live-text nav button handler: shows that card, and showPage sets the page up on first use.
 */
package solvato;

import java.awt.event.ActionEvent;

final class LiveTextTabListener implements java.awt.event.ActionListener
{
  private PreferencesDialog dialog;

  LiveTextTabListener(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ignore)
  {
    dialog.showPage("livetext/title");
  }
}
