/*
 * Key-bound action that turns the flanger on by selecting the channel's flanger button, so the
 * button shows the new state; repeated presses leave it selected.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the flanger of this player's channel on.
 */
final class FxFlangerOnAction extends AbstractAction {
  private PlayerKeyBindings controller;

  FxFlangerOnAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.mixerChannel.getFlangerButton( ).setSelected( true );
  }
}
