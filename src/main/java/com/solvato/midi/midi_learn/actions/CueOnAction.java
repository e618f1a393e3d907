/*
 * Presses the player's cue button only while it is unselected, so the action does nothing when cue
 * is already on.
 */
package com.solvato.midi.midi_learn.actions;

final class CueOnAction
  extends SimpleAction
{
  CueOnAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    if (!getSoundPlayerPanel(playerID).getCueButton().isSelected()) {
      getSoundPlayerPanel(playerID).getCueButton().doClick(0);
    }
  }
}
