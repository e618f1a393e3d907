/*
 * Releases the mid-band kill held by EqMidKillOnAction and deselects the channel's mid kill
 * button.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ends the mid kill of EqMidKillOnAction.
 */
final class EqMidKillOffAction extends AbstractAction {
  private PlayerKeyBindings controller;

  EqMidKillOffAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    // Clearing the flag lets the next press of EqMidKillOnAction select the button again.
    this.controller.killMidHeld = false;
    this.controller.mixerChannel.getKillMidButton( ).setSelected( false );
  }
}
