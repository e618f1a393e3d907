/*
 * Keyboard action that moves the mixer's crossfader to its right end by passing the highest MIDI
 * value, 127, to it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the crossfader to its right end.
 */
final class CrossfaderMoveRightAction extends AbstractAction {

  CrossfaderMoveRightAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    MixerContext.getInstance( ).getMixer( ).getCrossfader( ).setFromMidi( 127 );
  }
}
