/*
 * Flips the player's mixer channel secondary toggle with one click, whatever state it is in.
 */
package com.solvato.midi.midi_learn.actions;

final class ResonanceOnOffAction
  extends SimpleAction
{
	ResonanceOnOffAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    UMActionMap_New_V2.getMixerChannel(playerId).getSecondaryToggle().doClick();
  }
}
