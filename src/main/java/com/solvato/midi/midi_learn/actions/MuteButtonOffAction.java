/*
 * Clicks the given player's mixer-channel mute button only while it is selected, so the button
 * ends deselected and a repeat call does nothing.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerContext;

final class MuteButtonOffAction
  extends SimpleAction
{
	MuteButtonOffAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    if (MixerContext.getInstance().getMixerChannel(playerId).getMuteButton().isSelected()) {
    	MixerContext.getInstance().getMixerChannel(playerId).getMuteButton().doClick();
    }
  }
}
