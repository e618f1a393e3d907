package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tab of the extras page: shows the page through its navigation item.
 */
final class ExtrasTabListener implements ActionListener
{
  private SetupDialog dialog;

  ExtrasTabListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.extrasItem.doClick(0);
  }
}
