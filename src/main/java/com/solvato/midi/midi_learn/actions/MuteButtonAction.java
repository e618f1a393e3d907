package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class MuteButtonAction
  extends SimpleAction
{
	MuteButtonAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // Flips the secondary button on every call, whatever its current state.
    AppContext2.getInstance().getMixerChannel(playerId).getMuteButton().doClick();
  }
}
