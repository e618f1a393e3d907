package com.solvato.midi.midi_learn.actions;

import solvato.FadingPanel;

final class NextButtonAction
  extends SimpleAction
{
	NextButtonAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // playerId is ignored, and each call clicks the fade-to-next button of the main fading panel.
    FadingPanel.getMainInstance().getFadeTriggerButton().doClick();
  }
}
