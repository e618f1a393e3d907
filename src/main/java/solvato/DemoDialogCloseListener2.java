/*
 * Window handler that disposes the demo dialog when its window is closed. The dialog's result code
 * is left unchanged.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DemoDialogCloseListener2 extends WindowAdapter
{
  private DemoDialog2 dialog;
  
  DemoDialogCloseListener2(DemoDialog2 dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void windowClosing(WindowEvent event)
  {
    dialog.dispose();
  }
}
