package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$85
  extends SimpleAction
{
  UMActionMap_New_V2$85(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    // Switch-on variant: clicks only while the second switch is not selected.
    if (!UMActionMap_New_V2.getMixerChannel(channelID).getSecondSwitch().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(channelID).getSecondSwitch().doClick();
    }
  }
}
