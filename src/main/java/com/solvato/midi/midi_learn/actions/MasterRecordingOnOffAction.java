/*
 * Clicks the audio engine's action-controls button on the calling thread, flipping it each call.
 * The playerId is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.AudioEngine;

final class MasterRecordingOnOffAction
  extends SimpleAction
{
	MasterRecordingOnOffAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    AudioEngine.getInstance().getActionControls().getActionButton().doClick();
  }
}
