package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$9
  extends SimpleAction
{
  UMActionMap_New_V2$9(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int playerID)
  {
    // Clicks only while selected; once deselected, further presses do nothing.
    if (getSoundPlayerPanel(playerID).getCueButton().isSelected()) {
      getSoundPlayerPanel(playerID).getCueButton().doClick(0);
    }
  }
}
