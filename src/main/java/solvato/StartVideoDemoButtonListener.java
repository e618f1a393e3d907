/*
 * Button handler that forwards a click to startVideoDemo, which installs UDK level 8, stores
 * result 7 and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartVideoDemoButtonListener implements ActionListener
{
  private DemoDialog2 dialog;
  
  StartVideoDemoButtonListener(DemoDialog2 dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.startVideoDemo();
  }
}
