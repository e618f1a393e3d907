/*
 * Key-bound action that turns the cutoff off by deselecting the channel's cutoff button, so the
 * button shows the new state; repeated presses leave it deselected.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the cutoff filter of this player's channel off.
 */
final class FxCutoffOffAction extends AbstractAction {
  private PlayerKeyBindings controller;

  FxCutoffOffAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.mixerChannel.getCutoffButton( ).setSelected( false );
  }
}
