/*
 * Slideshow nav button handler: shows that card, and showPage sets the page up on first use.
 */
package solvato;

import java.awt.event.ActionEvent;

final class SlideshowTabListener implements java.awt.event.ActionListener
{
  private PreferencesDialog dialog;

  SlideshowTabListener(PreferencesDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ignore)
  {
    dialog.showPage("slideshow/title");
  }
}
