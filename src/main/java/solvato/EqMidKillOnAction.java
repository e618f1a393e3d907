package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Kills the mid band of this player's channel until EqMidKillOffAction.
 */
final class EqMidKillOnAction extends AbstractAction {
  private PlayerKeyBindings controller;

  EqMidKillOnAction( PlayerKeyBindings controller ) {
    super( );
    this.controller = controller;
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    if ( !this.controller.killMidHeld ) {
      this.controller.killMidHeld = true;
      setKillMid( this.controller.player, true );
    }
  }

  static void setKillMid( int player, boolean kill ) {
    EqKillButton button;
    // Player 1 uses the first channel mixer; any other value the second, as the mute actions do.
    if ( player == 1 )
      button = AppContext2.getInstance( ).getChannelMixer( ).getEqMidKill( );
    else
      button = AppContext2.getInstance( ).getChannelMixer2( ).getEqMidKill( );
    button.setSelected( kill );
  }
}
