/*
 * Starts deck 2 once per hold: playerHeld blocks further play calls until StopPlayerBAction stops
 * the deck and clears the flag.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StartPlayerBAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  StartPlayerBAction( PlayerKeyBindings controller ) {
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
    if ( !this.controller.playerHeld ) {
      AppContext.getInstance( ).getDeck( 2 ).play( );
      this.controller.playerHeld = true;
    }
  }
}
