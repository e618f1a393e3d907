/*
 * Key action that nudges the crossfader right through the mixer controls of the MixerContext
 * singleton, whichever player's bindings created it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NudgeCrossfaderRightAction extends AbstractAction {
  /*
   * Constructor
   */
  NudgeCrossfaderRightAction( PlayerKeyBindings controller ) {
    super( );
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    MixerContext.getInstance( ).getMixerControls( ).nudgeCrossfaderRight( );
  }
}
