package com.solvato.midi.midi_learn.actions;

import solvato.AppContext2;

final class MonitorButtonOffAction
  extends SimpleAction
{
	MonitorButtonOffAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // Clicks only when selected, so repeated messages deselect it and never select it.
    if (AppContext2.getInstance().getMixerChannel(playerId).getMonitorButton().isSelected()) {
    	AppContext2.getInstance().getMixerChannel(playerId).getMonitorButton().doClick();
    }
  }
}
