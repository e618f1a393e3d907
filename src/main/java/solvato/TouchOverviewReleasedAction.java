/*
 * Key-release action that deselects the manual talk-over button of the main FadingPanel, undoing
 * what TouchOverviewPressedAction selects.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the manual talk-over off again.
 */
final class TouchOverviewReleasedAction extends AbstractAction {

  TouchOverviewReleasedAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    FadingPanel.getMainInstance( ).getTovManButton( ).setSelected( false );
  }
}
