/*
 * Clicks the extra controls' EQ on/off button directly on the calling thread, flipping it each
 * call. The playerId is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.AudioEngine;

final class MasterEqOnOffAction
  extends SimpleAction
{
	MasterEqOnOffAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    AudioEngine.getInstance().getExtraControls().getEqOnOffButton().doClick();
  }
}
