/*
 * Selects the kill-high button of the controller's mixer channel. The killHighHeld flag makes
 * repeated presses act only once until ReleaseKillHighAction clears it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PressKillHighAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  PressKillHighAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    if ( !this.controller.killHighHeld ) {
      this.controller.killHighHeld = true;
      this.controller.mixerChannel.getKillHighButton( ).setSelected( true );
    }
  }
}
