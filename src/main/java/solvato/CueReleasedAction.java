/*
 * Handles a key release by deselecting the cue play button on the controller's deck.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stops the cue play started by CuePressedAction.
 */
final class CueReleasedAction extends AbstractAction {
  private PlayerKeyBindings controller;

  CueReleasedAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    // The deck is looked up on each release rather than stored, so the controller's current deck
    // is cleared.
    this.controller.getDeck( ).getCuePlayButton( ).setSelected( false );
  }
}
