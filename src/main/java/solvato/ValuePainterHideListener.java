/*
 * Fired once by the manager's hide timer, it clears the overlay bounds and repaints so nothing is
 * drawn. It does nothing when the overlay is already hidden.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ValuePainterHideListener
  implements ActionListener
{
  private ValuePainterManager manager;
  
  ValuePainterHideListener(ValuePainterManager valuePainterManager)
  {
    manager = valuePainterManager;
  }
  
  public final void actionPerformed(ActionEvent e)
  {
    if (manager.bounds != null) {
      manager.bounds = null;
      manager.repaint();
    }
  }
}
