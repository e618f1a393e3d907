/*
 * Key action that appends the track selected in whichever TrackTable holds the focus to the
 * playlist of the deck its PlayerKeyBindings controller gives; without such a table or a selected
 * row nothing happens.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds the track selected in the focused table to this player's playlist.
 */
final class AddToPlaylistAction extends AbstractAction {
  private PlayerKeyBindings controller;

  AddToPlaylistAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    Component current = FocusOrder.getInstance( ).getCurrentComponent( );
    if ( current instanceof TrackTable ) {
      AudioTrack row = ( (TrackTable) current ).getSelectedTrack( );
      if ( row != null ) {
        this.controller.getDeck( ).getPlaylist( ).addTrack( row );
      }
    }
  }
}
