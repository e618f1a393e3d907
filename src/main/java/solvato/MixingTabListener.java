package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tab of the mixing page: shows the page through its navigation item.
 */
final class MixingTabListener implements ActionListener
{
  private SetupDialog dialog;

  MixingTabListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.mixingItem.doClick(0);
  }
}
