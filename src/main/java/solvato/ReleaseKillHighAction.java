/*
 * Clears killHighHeld so the next PressKillHighAction acts again, then deselects the kill-high
 * button of the controller's mixer channel.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ReleaseKillHighAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  ReleaseKillHighAction( PlayerKeyBindings controller ) {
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
    this.controller.killHighHeld = false;
    this.controller.mixerChannel.getKillHighButton( ).setSelected( false );
  }
}
