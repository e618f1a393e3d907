package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tab of the skinning page: shows the page through its navigation item.
 */
final class SkinningTabListener implements ActionListener
{
  private SetupDialog dialog;

  SkinningTabListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.skinningItem.doClick(0);
  }
}
