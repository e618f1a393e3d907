package com.solvato.midi.midi_learn.actions;

import solvato.ControlId;
import solvato.DeviceRegistry;
import solvato.SyncButton;

final class UMActionMap_New_V2$67
  extends SimpleAction
{
  UMActionMap_New_V2$67(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int id)
  {
    SyncButton syncButton;
    (syncButton = (SyncButton)DeviceRegistry.getInstance().find(ControlId.MIXER_BUTTON_MASTER_SYNC.getId())).doClick();
  }
}
