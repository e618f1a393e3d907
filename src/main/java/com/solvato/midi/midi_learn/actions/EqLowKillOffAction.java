/*
 * Clicks the given channel's third switch only while it is selected, so it ends deselected and a
 * repeated call changes nothing.
 */
package com.solvato.midi.midi_learn.actions;

final class EqLowKillOffAction
  extends SimpleAction
{
  EqLowKillOffAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    if (UMActionMap_New_V2.getMixerChannel(channelID).getThirdSwitch().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(channelID).getThirdSwitch().doClick();
    }
  }
}
