/*
 * Key-bound action that turns the resonance filter off by deselecting the channel's resonance
 * button, so the button shows the new state; repeated presses leave it deselected.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the resonance filter of this player's channel off.
 */
final class FxResonanceOffAction extends AbstractAction {
  private PlayerKeyBindings controller;

  FxResonanceOffAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.mixerChannel.getResonanceButton( ).setSelected( false );
  }
}
