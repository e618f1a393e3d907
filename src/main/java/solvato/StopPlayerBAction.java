/*
 * Stops deck 2 and clears playerHeld, so the next StartPlayerBAction press plays the deck again.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StopPlayerBAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  StopPlayerBAction( PlayerKeyBindings controller ) {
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
    AppContext.getInstance( ).getDeck( 2 ).stop( );
    this.controller.playerHeld = false;
  }
}
