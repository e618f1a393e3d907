/*
 * Clicks the master sync button, looked up in the device registry by its control id, each time the
 * action fires.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.ControlId;
import solvato.DeviceRegistry;
import solvato.SyncButton;

final class MixerSyncAction
  extends SimpleAction
{
  MixerSyncAction(String name)
  {
    super(name);
  }
  
  /**
   * The id argument is unused, so every player triggers the same button.
   */
  public final void actionPerformed(int id)
  {
    // The cast throws ClassCastException if the registry returns a non-SyncButton for that id.
    SyncButton syncButton;
    (syncButton = (SyncButton)DeviceRegistry.getInstance().find(ControlId.MIXER_BUTTON_MASTER_SYNC.getId())).doClick();
  }
}
