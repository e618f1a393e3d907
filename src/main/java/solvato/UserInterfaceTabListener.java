package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tab of the user interface page: shows the page through its navigation item.
 */
final class UserInterfaceTabListener implements ActionListener
{
  private SetupDialog dialog;

  UserInterfaceTabListener(SetupDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.userInterfaceItem.doClick(0);
  }
}
