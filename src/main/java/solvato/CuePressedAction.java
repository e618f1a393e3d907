package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Starts cue play on this player's deck while the key is held.
 */
final class CuePressedAction extends AbstractAction {
  private PlayerKeyBindings controller;

  CuePressedAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    this.controller.getDeck( ).getCuePlayButton( ).setSelected( true );
  }
}
