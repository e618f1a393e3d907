package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Searches forward in the track of this player's deck.
 */
final class SearchForwardAction extends AbstractAction {
  private PlayerKeyBindings controller;

  SearchForwardAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getForwardSearch( ).run( );
  }
}
