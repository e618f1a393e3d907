/*
 * Clicks the toggle-controls button only while it is not selected, so calling this again when the
 * button is already on does nothing. The playerId is ignored.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.AudioEngine;

final class MasterMuteOnAction
  extends SimpleAction
{
	MasterMuteOnAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    if (!AudioEngine.getInstance().getToggleControls().getButton().isSelected()) {
      AudioEngine.getInstance().getToggleControls().getButton().doClick();
    }
  }
}
