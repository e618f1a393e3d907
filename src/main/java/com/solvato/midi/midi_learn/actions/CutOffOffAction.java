/*
 * Clicks the primary toggle of the player's mixer channel only while it is selected; when it is
 * unselected, nothing happens.
 */
package com.solvato.midi.midi_learn.actions;

final class CutOffOffAction
  extends SimpleAction
{
	CutOffOffAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    if (UMActionMap_New_V2.getMixerChannel(playerId).getPrimaryToggle().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(playerId).getPrimaryToggle().doClick();
    }
  }
}
