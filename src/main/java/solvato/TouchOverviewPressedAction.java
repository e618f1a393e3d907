package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the manual talk-over on while the key is held.
 */
final class TouchOverviewPressedAction extends AbstractAction {

  TouchOverviewPressedAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    FadingPanel.getMainInstance( ).getTovManButton( ).setSelected( true );
  }
}
