/*
 * Button handler that forwards a click to startBasicDemo, which installs UDK level 9, stores
 * result 5 and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartBasicDemoButtonListener implements ActionListener
{
  private DemoDialog2 dialog;
  
  StartBasicDemoButtonListener(DemoDialog2 dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.startBasicDemo();
  }
}
