/*
 * Webcam nav button handler; the button is added to the navigation group only when webcam support
 * is enabled.
 */
package solvato;

import java.awt.event.ActionEvent;

final class WebcamTabListener implements java.awt.event.ActionListener
{
  private PreferencesDialog dialog;

  WebcamTabListener(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ignore)
  {
    dialog.showPage("webcam/title");
  }
}
