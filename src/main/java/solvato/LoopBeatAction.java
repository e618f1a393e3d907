package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the beat loop of this player's deck on or off.
 */
final class LoopBeatAction extends AbstractAction {
  private PlayerKeyBindings controller;

  LoopBeatAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getLoopActivateButton( ).doClick( 0 );
  }
}
