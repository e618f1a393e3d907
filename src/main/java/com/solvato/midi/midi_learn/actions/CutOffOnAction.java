/*
 * Clicks the primary toggle of the player's mixer channel only while it is unselected; when it is
 * selected, nothing happens.
 */
package com.solvato.midi.midi_learn.actions;

final class CutOffOnAction
  extends SimpleAction
{
	CutOffOnAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    if (!UMActionMap_New_V2.getMixerChannel(playerId).getPrimaryToggle().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(playerId).getPrimaryToggle().doClick();
    }
  }
}
