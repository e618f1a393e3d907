/*
 * Starts deck 1 once per hold: playerHeld blocks further play calls until StopPlayerAAction stops
 * the deck and clears the flag.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StartPlayerAAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  StartPlayerAAction( PlayerKeyBindings controller ) {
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
      AppContext.getInstance( ).getDeck( 1 ).play( );
      this.controller.playerHeld = true;
    }
  }
}
