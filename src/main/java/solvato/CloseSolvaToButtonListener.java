/*
 * Button handler that quits the application through the main frame singleton, passing true, when
 * the close button on the demo dialog's 60-minute page is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseSolvaToButtonListener implements ActionListener
{
  private DemoDialog2 dialog;
  
  CloseSolvaToButtonListener(DemoDialog2 dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    MainFrame.getInstance().quitApplication(true);
  }
}
