package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class MuteButtonOnAction
  extends SimpleAction
{
	MuteButtonOnAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // Clicks only when unselected, so repeated messages select it and never deselect it.
    if (!AppContext2.getInstance().getMixerChannel(playerId).getMuteButton().isSelected()) {
    	AppContext2.getInstance().getMixerChannel(playerId).getMuteButton().doClick();
    }
  }
}
