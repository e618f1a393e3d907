/*
 * Selects a mute button once per hold: muteHeld stays set until ReleaseMuteAction clears it, so
 * repeated presses do nothing in between.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PressMuteAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  PressMuteAction( PlayerKeyBindings controller ) {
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
    if ( !this.controller.muteHeld ) {
      this.controller.muteHeld = true;
      MuteButton mute;
      // Player 1 maps to mute button A; any other player number, such as 2, maps to B.
      if ( this.controller.player == 1 )
        mute = MixerContext.getInstance( ).getMixerControls( ).getMuteButtonA( );
      else
        mute = MixerContext.getInstance( ).getMixerControls( ).getMuteButtonB( );
      mute.setSelected( true );
    }
  }
}
