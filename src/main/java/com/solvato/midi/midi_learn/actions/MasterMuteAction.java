/*
 * Clicks the audio engine's toggle-controls button, flipping its state on every call. The playerId
 * is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.AudioEngine;

final class MasterMuteAction
  extends SimpleAction
{
	MasterMuteAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    AudioEngine.getInstance().getToggleControls().getButton().doClick();
  }
}
