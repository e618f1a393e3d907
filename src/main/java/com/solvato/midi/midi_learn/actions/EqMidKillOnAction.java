/*
 * Clicks the given channel's second switch only while it is not selected, so it ends selected and
 * a repeated call changes nothing.
 */
package com.solvato.midi.midi_learn.actions;

final class EqMidKillOnAction
  extends SimpleAction
{
  EqMidKillOnAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    if (!UMActionMap_New_V2.getMixerChannel(channelID).getSecondSwitch().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(channelID).getSecondSwitch().doClick();
    }
  }
}
