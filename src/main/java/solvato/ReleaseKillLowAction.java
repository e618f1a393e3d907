/*
 * Clears killLowHeld and deselects the kill-low button of the controller's mixer channel; both
 * steps run even when the flag was already clear.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ReleaseKillLowAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  ReleaseKillLowAction( PlayerKeyBindings controller ) {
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
    this.controller.killLowHeld = false;
    this.controller.mixerChannel.getKillLowButton( ).setSelected( false );
  }
}
