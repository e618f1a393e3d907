/*
 * Key action that presses the deck's pitch-bend-up control, starting the bend;
 * PitchBendUpReleasedAction releases it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Bends the pitch up while the key is held.
 */
final class PitchBendUpPressedAction extends AbstractAction {
  private PlayerKeyBindings controller;

  PitchBendUpPressedAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getPitchBendUpControl( ).press( );
  }
}
