/*
 * Clears muteHeld, so the next PressMuteAction acts again, and deselects the mute button that
 * press selected.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ReleaseMuteAction extends AbstractAction {
  private PlayerKeyBindings controller;

  /*
   * Constructor
   */
  ReleaseMuteAction( PlayerKeyBindings controller ) {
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
    this.controller.muteHeld = false;
    MuteButton mute;
    // Same mapping as PressMuteAction: player 1 uses mute button A and every other value uses B,
    // so press and release reach the same button.
    if ( this.controller.player == 1 )
      mute = MixerContext.getInstance( ).getMixerControls( ).getMuteButtonA( );
    else
      mute = MixerContext.getInstance( ).getMixerControls( ).getMuteButtonB( );
    mute.setSelected( false );
  }
}
