/*
 * Clicks the toggle-controls button only while it is selected, so calling this again when the
 * button is already off does nothing. The playerId is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.AudioEngine;

final class MasterMuteOffAction
  extends SimpleAction
{
	MasterMuteOffAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    if (AudioEngine.getInstance().getToggleControls().getButton().isSelected()) {
      AudioEngine.getInstance().getToggleControls().getButton().doClick();
    }
  }
}
