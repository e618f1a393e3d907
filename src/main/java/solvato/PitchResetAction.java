/*
 * Key action that resets the deck's pitch by clicking its pitch reset button with a zero press
 * time, so the button's own listeners do the reset.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Resets the pitch of this player's deck.
 */
final class PitchResetAction extends AbstractAction {
  private PlayerKeyBindings controller;

  PitchResetAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getPitchResetButton( ).doClick( 0 );
  }
}
