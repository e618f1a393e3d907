/*
 * Key action that loads whatever track the deck reports as next; the deck is fetched from the
 * controller on each press, and all three flags passed are true.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Loads the next track of the deck's playlist.
 */
final class TrackForwardAction extends AbstractAction {
  private PlayerKeyBindings controller;

  TrackForwardAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    SoundPlayerPanel deck = this.controller.getDeck( );
    deck.loadTrack( deck.getNextTrack( true, true ), true );
  }
}
