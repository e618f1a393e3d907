/*
 * Clicks the given channel's second switch only while it is selected, so it ends deselected and a
 * repeated call changes nothing.
 */
package com.solvato.midi.midi_learn.actions;

final class EqMidKillOffAction
  extends SimpleAction
{
  EqMidKillOffAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    if (UMActionMap_New_V2.getMixerChannel(channelID).getSecondSwitch().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(channelID).getSecondSwitch().doClick();
    }
  }
}
