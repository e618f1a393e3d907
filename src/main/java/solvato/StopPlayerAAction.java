/*
 * Stops deck 1 and clears playerHeld, so the next StartPlayerAAction press plays the deck again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StopPlayerAAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  StopPlayerAAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    AppContext.getInstance( ).getDeck( 1 ).stop( );
    this.controller.playerHeld = false;
  }
}
