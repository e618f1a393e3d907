/*
 * Key-bound action that turns the flanger off by deselecting the channel's flanger button, so the
 * button shows the new state; repeated presses leave it deselected.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the flanger of this player's channel off.
 */
final class FxFlangerOffAction extends AbstractAction {
  private PlayerKeyBindings controller;

  FxFlangerOffAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.mixerChannel.getFlangerButton( ).setSelected( false );
  }
}
