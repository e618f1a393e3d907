/*
 * Button handler that takes the user from the demo dialog to activation, recording result code 4
 * on the dialog and then opening the activation dialog.
 */
package solvato;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateButtonListener implements ActionListener
{
  private DemoDialog2 dialog;
  
  ActivateButtonListener(DemoDialog2 dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    dialog.result = 4;
    // Hiding the modal dialog releases the caller blocked in showDialog(true), which can then read
    // result 4 through getResult.
    dialog.setVisible(false);
    
    Frame parentFrame = DialogFrameHelper.getParentFrame();
    
    ActivationDialog.getInstance(parentFrame).setVisible(true);
  }
}
