/*
 * Key action that presses the deck's pitch-bend-down control, starting the bend;
 * PitchBendDownReleasedAction releases it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Bends the pitch down while the key is held.
 */
final class PitchBendDownPressedAction extends AbstractAction {
  private PlayerKeyBindings controller;

  PitchBendDownPressedAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getPitchBendDownControl( ).press( );
  }
}
