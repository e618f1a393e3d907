package com.solvato.midi.midi_learn.actions;

import solvato.FadingPanel;

final class AutoDJAction
  extends SimpleAction
{
	AutoDJAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // playerId is ignored, and each call clicks the auto DJ button of the main fading panel.
    FadingPanel.getMainInstance().getAutoMixButton().doClick();
  }
}
