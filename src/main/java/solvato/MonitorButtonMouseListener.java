/*
 * Makes the monitor button momentary for the right mouse button. Pressing selects it and releasing
 * deselects it, and each change fires the button's item events.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class MonitorButtonMouseListener
  extends MouseAdapter
{
  private MonitorButton button;
  
  MonitorButtonMouseListener(MonitorButton button)
  {
    this.button = button;
  }
  
  @Override
  public final void mouseReleased(MouseEvent event)
  {
    if (SwingUtilities.isRightMouseButton(event)) {
      this.button.setSelected(false);
    }
  }
  
  @Override
  public final void mousePressed(MouseEvent event)
  {
    if (SwingUtilities.isRightMouseButton(event)) {
      this.button.setSelected(true);
    }
  }
}
