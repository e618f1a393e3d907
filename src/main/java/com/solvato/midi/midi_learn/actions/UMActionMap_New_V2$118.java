package com.solvato.midi.midi_learn.actions;

import solvato.AudioEngine;

final class UMActionMap_New_V2$118
  extends SimpleAction
{
	UMActionMap_New_V2$118(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // playerId is ignored, and each call flips the global toggle button.
    AudioEngine.getInstance().getToggleControls().getButton().doClick();
  }
}
