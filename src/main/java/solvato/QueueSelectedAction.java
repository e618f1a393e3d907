/*
 * Appends the selected track of the focused TrackTable to a playlist. The target is always the
 * playlist of the left deck widget's player from WidgetRegistry, whichever controller created the
 * action. When no TrackTable has focus or no track is selected, nothing is added.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class QueueSelectedAction extends AbstractAction {
  /*
   * Constructor
   */
  QueueSelectedAction( PlayerKeyBindings controller ) {
    super( );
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
        WidgetRegistry registry = WidgetRegistry.getInstance( );
        registry.leftDeckWidget.getPlayer( ).getPlaylist( ).addTrack( row );
      }
    }
  }
}
