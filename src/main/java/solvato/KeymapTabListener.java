package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tab of the key mapping page: shows the page through its navigation item.
 */
final class KeymapTabListener implements ActionListener
{
  private SetupDialog dialog;

  KeymapTabListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.keymapItem.doClick(0);
  }
}
