/*
 * Clicks the given player's mixer-channel mute button only while it is not selected, so the button
 * ends selected and a repeat call does nothing.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerContext;

final class MuteButtonOnAction
  extends SimpleAction
{
	MuteButtonOnAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    if (!MixerContext.getInstance().getMixerChannel(playerId).getMuteButton().isSelected()) {
    	MixerContext.getInstance().getMixerChannel(playerId).getMuteButton().doClick();
    }
  }
}
