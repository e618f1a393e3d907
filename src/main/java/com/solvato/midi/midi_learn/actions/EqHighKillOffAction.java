/*
 * Clicks the channel's first mixer switch only while it is selected, so calls while it is
 * unselected do nothing.
 */
package com.solvato.midi.midi_learn.actions;

final class EqHighKillOffAction
  extends SimpleAction
{
  EqHighKillOffAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    if (UMActionMap_New_V2.getMixerChannel(channelID).getFirstSwitch().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(channelID).getFirstSwitch().doClick();
    }
  }
}
