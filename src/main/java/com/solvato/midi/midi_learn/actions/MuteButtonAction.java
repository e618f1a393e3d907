/*
 * Clicks the mute button of the given player's mixer channel, flipping its state each call.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerContext;

final class MuteButtonAction
  extends SimpleAction
{
	MuteButtonAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    MixerContext.getInstance().getMixerChannel(playerId).getMuteButton().doClick();
  }
}
