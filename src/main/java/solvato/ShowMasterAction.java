/*
 * Clicks the main panel's third toggle only when it is not yet selected, so a repeated press
 * leaves it alone; the controller argument is unused.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows the master panel.
 */
final class ShowMasterAction extends AbstractAction {

  ShowMasterAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    if ( !MainPanel.getInstance( ).getThirdPanelToggle( ).isSelected( ) )
      MainPanel.getInstance( ).getThirdPanelToggle( ).doClick( 0 );
  }
}
