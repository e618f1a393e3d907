/*
 * Key action that releases the deck's pitch-bend-up control, ending the bend that
 * PitchBendUpPressedAction began.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ends the pitch bend started by PitchBendUpPressedAction.
 */
final class PitchBendUpReleasedAction extends AbstractAction {
  private PlayerKeyBindings controller;

  PitchBendUpReleasedAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getPitchBendUpControl( ).release( );
  }
}
