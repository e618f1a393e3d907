package com.solvato.midi.midi_learn.actions;

import solvato.AudioEngine;

final class UMActionMap_New_V2$121
  extends SimpleAction
{
	UMActionMap_New_V2$121(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // playerId is ignored, and each call clicks the global extra button.
    AudioEngine.getInstance().getExtraControls().getEqOnOffButton().doClick();
  }
}
