/*
 * Button handler for continuing the demo: it disposes the dialog and leaves its result code as it
 * was, so the caller reads the last stored value.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContinueDemoButtonListener implements ActionListener
{
  private DemoDialog2 dialog;
  
  ContinueDemoButtonListener(DemoDialog2 dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    dialog.dispose();
  }
}
