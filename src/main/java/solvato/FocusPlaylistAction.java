/*
 * Key action that hands the deck's playlist table to the shared focus order, which moves focus
 * there.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the focus to the playlist of this player's deck.
 */
final class FocusPlaylistAction extends AbstractAction {
  private PlayerKeyBindings controller;

  FocusPlaylistAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    // The deck is looked up on each press, not kept.
    FocusOrder.getInstance( ).focusComponent( this.controller.getDeck( ).getPlaylistPanel( ).getPlaylistTable( ) );
  }
}
