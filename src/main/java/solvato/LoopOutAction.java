package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Sets the loop out point of this player's deck.
 */
final class LoopOutAction extends AbstractAction {
  private PlayerKeyBindings controller;

  LoopOutAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getLoopOutButton( ).doClick( 0 );
  }
}
