/*
 * Button handler that forwards a click to startHomeDemo, which installs UDK level 10, stores
 * result 6 and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HomeDemoButtonListener implements ActionListener
{
  private DemoDialog2 dialog;
  
  HomeDemoButtonListener(DemoDialog2 dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.startHomeDemo();
  }
}
