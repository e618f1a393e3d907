/*
 * Toggles full screen on the main frame. It reads the static instance field first, so nothing is
 * done while no frame exists.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StopAction extends AbstractAction {
  /*
   * Constructor
   */
  StopAction( PlayerKeyBindings controller ) {
    super( );
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    if ( MainFrame.instance != null )
      MainFrame.getInstance( ).toggleFullscreen( );
  }
}
