/*
 * Switches the player's mixer channel secondary toggle off by clicking it only when it is
 * selected, so an unselected toggle stays unselected.
 */
package com.solvato.midi.midi_learn.actions;

final class ResonanceOffAction
  extends SimpleAction
{
	ResonanceOffAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    if (UMActionMap_New_V2.getMixerChannel(playerId).getSecondaryToggle().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(playerId).getSecondaryToggle().doClick();
    }
  }
}
