/*
 * Key binding action that clicks the control panel's monitor button for the controller's player,
 * so the key runs the same listeners as a mouse click.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the monitor (pre-listen) of this player on or off.
 */
final class MonitorToggleAction extends AbstractAction {
  private PlayerKeyBindings controller;

  MonitorToggleAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    MonitorButton monitor;
    // Player 1 selects the first monitor; every other player number selects the second.
    if ( this.controller.player == 1 )
      monitor = MixerContext.getInstance( ).getControlPanel( ).getMonitor1( );
    else
      monitor = MixerContext.getInstance( ).getControlPanel( ).getMonitor2( );
    monitor.doClick( 0 );
  }
}
