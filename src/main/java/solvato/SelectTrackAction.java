/*
 * Selects, in the controller deck's own playlist, the row that holds the track selected in the
 * focused TrackTable.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectTrackAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  SelectTrackAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    Component current = FocusOrder.getInstance( ).getCurrentComponent( );
    if ( current instanceof TrackTable ) {
      AudioTrack row = ( (TrackTable) current ).getSelectedTrack( );
      if ( row != null ) {
        DeckContents list = this.controller.getDeck( ).getPlaylist( );
        // The row is found by looking the track up in the playlist's table model; for example, a
        // track at index 4 there selects row 4.
        list.selectRow( list.getTableModel( ).indexOf( row ) );
      }
    }
  }
}
