/*
 * Mouse listener on the main panel that shows the debug console singleton on a matching right
 * click.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class DebugConsoleMouseListener extends MouseAdapter
{
  private MainPanel owner;
  
  DebugConsoleMouseListener(MainPanel owner) {
    this.owner = owner;
  }
  
  @Override
  public final void mouseClicked(MouseEvent event)
  {
    // right click with the shift modifier opens the debug console
    if ((SwingUtilities.isRightMouseButton(event)) && 
      (event.getModifiers() == 5)) {
      event.getPoint();
      DebugConsoleFrame.getInstance().setVisible(true);
    }
  }
}
