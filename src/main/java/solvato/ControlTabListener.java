package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tab of the control page: shows the page through its navigation item.
 */
final class ControlTabListener implements ActionListener
{
  private SetupDialog dialog;

  ControlTabListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.controlItem.doClick(0);
  }
}
