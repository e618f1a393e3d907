/*
 * Clicks the main panel's first toggle only when it is not yet selected, so a repeated press
 * leaves a selected toggle alone; the controller argument is unused.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows the file archive panel.
 */
final class ShowFileArchiveAction extends AbstractAction {

  ShowFileArchiveAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    if ( !MainPanel.getInstance( ).getFirstPanelToggle( ).isSelected( ) )
      MainPanel.getInstance( ).getFirstPanelToggle( ).doClick( 0 );
  }
}
