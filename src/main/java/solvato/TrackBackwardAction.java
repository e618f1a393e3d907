/*
 * Key action that makes the controller's deck load its previous track; the deck is fetched from
 * the controller anew on every press.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Loads the previous track of the deck's playlist.
 */
final class TrackBackwardAction extends AbstractAction {
  private PlayerKeyBindings controller;

  TrackBackwardAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).loadPreviousTrack( );
  }
}
