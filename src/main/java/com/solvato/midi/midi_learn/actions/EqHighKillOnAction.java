/*
 * Clicks the channel's first mixer switch only while it is unselected, so calls while it is
 * selected do nothing.
 */
package com.solvato.midi.midi_learn.actions;

final class EqHighKillOnAction
  extends SimpleAction
{
  EqHighKillOnAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    if (!UMActionMap_New_V2.getMixerChannel(channelID).getFirstSwitch().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(channelID).getFirstSwitch().doClick();
    }
  }
}
