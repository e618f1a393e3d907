/*
 * Swing action that selects the low kill button of the controller's mixer channel and records on
 * the controller that the kill is held.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Kills the low band of this player's channel until EqLowKillOffAction.
 */
final class EqLowKillOnAction extends AbstractAction {
  private PlayerKeyBindings controller;

  EqLowKillOnAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    // The held flag makes repeated events do nothing, so the button is selected only on the first
    // one.
    if ( !this.controller.killLowHeld ) {
      this.controller.killLowHeld = true;
      this.controller.mixerChannel.getKillLowButton( ).setSelected( true );
    }
  }
}
