/*
 * Key-bound action that turns the cutoff on by selecting the channel's cutoff button, so the
 * button shows the new state; repeated presses leave it selected.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the cutoff filter of this player's channel on.
 */
final class FxCutoffOnAction extends AbstractAction {
  private PlayerKeyBindings controller;

  FxCutoffOnAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.mixerChannel.getCutoffButton( ).setSelected( true );
  }
}
