/*
 * Key-binding action that presses the loop alt button of the bindings' deck.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Halves the loop range of this player's deck.
 */
final class LoopBeatLeftAction extends AbstractAction {
  private PlayerKeyBindings controller;

  LoopBeatLeftAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    // The deck is looked up on each press; doClick(0) fires the button's listeners with no press
    // delay.
    this.controller.getDeck( ).getLoopAltButton( ).doClick( 0 );
  }
}
