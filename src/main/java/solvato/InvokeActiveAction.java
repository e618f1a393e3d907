/*
 * Shows row details for whichever TrackTable FocusOrder reports as the current component; if that
 * component is anything else, or null, the key press does nothing.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class InvokeActiveAction extends AbstractAction {
  /*
   * Constructor
   */
  InvokeActiveAction( PlayerKeyBindings controller ) {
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
      ( (TrackTable) current ).showRowDetails( );
    }
  }
}
