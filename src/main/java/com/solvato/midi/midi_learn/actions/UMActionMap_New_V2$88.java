package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$88
  extends SimpleAction
{
  UMActionMap_New_V2$88(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    // Switch-on variant: clicks only while the third switch is not selected.
    if (!UMActionMap_New_V2.getMixerChannel(channelID).getThirdSwitch().isSelected()) {
      UMActionMap_New_V2.getMixerChannel(channelID).getThirdSwitch().doClick();
    }
  }
}
