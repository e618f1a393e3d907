/*
 * Releases the player's cue button only while it is selected, so the action does nothing when cue
 * is already off.
 */
package com.solvato.midi.midi_learn.actions;

final class CueOffAction
  extends SimpleAction
{
  CueOffAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    if (getSoundPlayerPanel(playerID).getCueButton().isSelected()) {
      getSoundPlayerPanel(playerID).getCueButton().doClick(0);
    }
  }
}
