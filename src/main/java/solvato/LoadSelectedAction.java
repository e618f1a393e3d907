/*
 * Loads the track selected in the focused TrackTable into the controller's deck.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LoadSelectedAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  LoadSelectedAction( PlayerKeyBindings controller ) {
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
      // When getSelectedTrack returns null nothing is loaded, and a focused component that is not
      // a TrackTable is ignored as well.
      if ( row != null ) {
        this.controller.getDeck( ).loadTrack( row );
      }
    }
  }
}
