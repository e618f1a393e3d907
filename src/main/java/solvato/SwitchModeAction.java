/*
 * Swing action that, each time it fires, tells the MainPanel singleton to show its next panel.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches to the next main panel.
 */
final class SwitchModeAction extends AbstractAction {

  SwitchModeAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    MainPanel.getInstance( ).showNextPanel( );
  }
}
