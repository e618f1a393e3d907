/*
 * Switches the player's mixer channel secondary toggle on by clicking it only when unselected, so
 * a selected toggle stays selected.
 */
package com.solvato.midi.midi_learn.actions;

final class ResonanceOnAction
  extends SimpleAction
{
	ResonanceOnAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    if (!UMActionMap_New_V2.getMixerChannel(playerId).getSecondaryToggle().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(playerId).getSecondaryToggle().doClick();
    }
  }
}
