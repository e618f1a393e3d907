/*
 * Clicks the main panel's second toggle only when it is not yet selected, so a repeated press
 * leaves it alone; the controller argument is unused.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows the mixer panel.
 */
final class ShowMixerAction extends AbstractAction {

  ShowMixerAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    if ( !MainPanel.getInstance( ).getSecondPanelToggle( ).isSelected( ) )
      MainPanel.getInstance( ).getSecondPanelToggle( ).doClick( 0 );
  }
}
