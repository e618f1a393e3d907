/*
 * On any mouse press, shows the activation dialog singleton built with the dialog frame helper;
 * the owner argument is ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DialogOpenMouseListener extends MouseAdapter
{
  DialogOpenMouseListener(MainPanel owner) {}
  
  @Override
  public final void mousePressed(MouseEvent event)
  {
    ActivationDialog.getInstance(DialogFrameHelper.getInstance()).setVisible(true);
  }
}
