/*
 * Key-bound action that turns the resonance filter on by selecting the channel's resonance button,
 * so the button shows the new state; repeated presses leave it selected.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the resonance filter of this player's channel on.
 */
final class FxResonanceOnAction extends AbstractAction {
  private PlayerKeyBindings controller;

  FxResonanceOnAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.mixerChannel.getResonanceButton( ).setSelected( true );
  }
}
