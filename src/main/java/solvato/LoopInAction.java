package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Sets the loop in point of this player's deck.
 */
final class LoopInAction extends AbstractAction {
  private PlayerKeyBindings controller;

  LoopInAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getLoopInButton( ).doClick( 0 );
  }
}
