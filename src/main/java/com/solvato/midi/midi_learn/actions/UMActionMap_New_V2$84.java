package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$84
  extends SimpleAction
{
  UMActionMap_New_V2$84(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    // Toggles the second switch every time, whatever state it is in.
    UMActionMap_New_V2.getMixerChannel(channelID).getSecondSwitch().doClick();
  }
}
