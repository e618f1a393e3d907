package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tab of the light controller page: shows the page through its navigation item.
 */
final class LightControllerTabListener implements ActionListener
{
  private SetupDialog dialog;

  LightControllerTabListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.lightItem.doClick(0);
  }
}
