package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class UMActionMap_New_V2$112
  extends SimpleAction
{
	UMActionMap_New_V2$112(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // Clicks only when unselected, so repeated messages select it and never deselect it.
    if (!AppContext2.getInstance().getMixerChannel(playerId).getMonitorButton().isSelected()) {
    	AppContext2.getInstance().getMixerChannel(playerId).getMonitorButton().doClick();
    }
  }
}
