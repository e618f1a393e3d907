/*
 * Key action that selects the channel's mid kill button once per press, guarded by the
 * controller's shared killMidHeld flag, which EqMidKillOffAction clears.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Kills the mid band of this player's channel until EqMidKillOffAction.
 */
final class EqMidKillOnAction extends AbstractAction {
  private PlayerKeyBindings controller;

  EqMidKillOnAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    // Repeated key events while the key is held find the flag set and do nothing.
    if ( !this.controller.killMidHeld ) {
      this.controller.killMidHeld = true;
      this.controller.mixerChannel.getKillMidButton( ).setSelected( true );
    }
  }
}
