/*
 * Opens the debug console on a Shift+right click and schedules that task on the event thread with
 * invokeLater.
 */
package solvato;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ContextMenuMouseListener extends MouseAdapter {
  /*
   * Constructor
   */
  ContextMenuMouseListener( MainPanel panel ) {
    super( );
  }

  /**
   * <code>mouseClicked</code> method.
   * 
   * @param e a <code>MouseEvent</code> value
   */
  @Override
  public final void mouseClicked( MouseEvent e ) {
    if ( SwingUtilities.isRightMouseButton( e ) ) {
      // The modifier sum must match exactly, so a right click without Shift, or with Ctrl or Alt
      // also held, does nothing.
      if ( e.getModifiers( ) == InputEvent.SHIFT_MASK + InputEvent.BUTTON3_MASK ) {
        SwingUtilities.invokeLater( new ShowDebugConsoleTask( this ) );
      }
    }
  }
}
