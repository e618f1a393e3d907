/*
 * Keyboard action that moves the mixer's crossfader to its left end by passing the lowest MIDI
 * value, 0, to it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the crossfader to its left end.
 */
final class CrossfaderMoveLeftAction extends AbstractAction {

  CrossfaderMoveLeftAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    MixerContext.getInstance( ).getMixer( ).getCrossfader( ).setFromMidi( 0 );
  }
}
