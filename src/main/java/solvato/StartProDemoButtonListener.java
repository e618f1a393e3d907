/*
 * Button handler that forwards a click to startProDemo, which installs UDK level 4, stores result
 * 1 and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartProDemoButtonListener implements ActionListener
{
  private DemoDialog2 dialog;
  
  StartProDemoButtonListener(DemoDialog2 dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.startProDemo();
  }
}
