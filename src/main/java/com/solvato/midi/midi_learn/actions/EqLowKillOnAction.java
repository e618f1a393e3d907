/*
 * Clicks the given channel's third switch only while it is not selected, so it ends selected and a
 * repeated call changes nothing.
 */
package com.solvato.midi.midi_learn.actions;

final class EqLowKillOnAction
  extends SimpleAction
{
  EqLowKillOnAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    if (!UMActionMap_New_V2.getMixerChannel(channelID).getThirdSwitch().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(channelID).getThirdSwitch().doClick();
    }
  }
}
