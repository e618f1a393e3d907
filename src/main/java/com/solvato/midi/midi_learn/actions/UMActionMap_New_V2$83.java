package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$83
  extends SimpleAction
{
  UMActionMap_New_V2$83(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    // Switch-off variant: clicks only while the first switch is selected.
    if (UMActionMap_New_V2.getMixerChannel(channelID).getFirstSwitch().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(channelID).getFirstSwitch().doClick();
    }
  }
}
