/*
 * Swing action that clicks the play button of the deck its PlayerKeyBindings returns.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Clicks the play button of this player's deck.
 */
final class PlayAction extends AbstractAction {
  private PlayerKeyBindings controller;

  PlayAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    // doClick(0) fires the button's listeners at once, with no pressed-look delay.
    this.controller.getDeck( ).getPlayButton( ).doClick( 0 );
  }
}
