package com.solvato.midi.midi_learn.actions;

import solvato.FadingPanel;

final class UMActionMap_New_V2$172
  extends SimpleAction
{
	UMActionMap_New_V2$172(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // playerId is ignored, and each call clicks the auto DJ button of the main fading panel.
    FadingPanel.getMainInstance().getAutoMixButton().doClick();
  }
}
