package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$87
  extends SimpleAction
{
  UMActionMap_New_V2$87(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    // Toggles the third switch every time, whatever state it is in.
    UMActionMap_New_V2.getMixerChannel(channelID).getThirdSwitch().doClick();
  }
}
