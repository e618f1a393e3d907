/*
 * Key action that releases the deck's pitch-bend-down control, ending the bend that
 * PitchBendDownPressedAction began.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ends the pitch bend started by PitchBendDownPressedAction.
 */
final class PitchBendDownReleasedAction extends AbstractAction {
  private PlayerKeyBindings controller;

  PitchBendDownReleasedAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getPitchBendDownControl( ).release( );
  }
}
