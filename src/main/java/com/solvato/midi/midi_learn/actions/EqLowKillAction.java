/*
 * Clicks the third switch of the given mixer channel, flipping it whatever its current state.
 */
package com.solvato.midi.midi_learn.actions;

final class EqLowKillAction
  extends SimpleAction
{
  EqLowKillAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    UMActionMap_New_V2.getMixerChannel(channelID).getThirdSwitch().doClick();
  }
}
