/*
 * Clicks the first switch of the channel's mixer strip on every call, whatever its state.
 */
package com.solvato.midi.midi_learn.actions;

final class EqHighKillAction
  extends SimpleAction
{
  EqHighKillAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    UMActionMap_New_V2.getMixerChannel(channelID).getFirstSwitch().doClick();
  }
}
