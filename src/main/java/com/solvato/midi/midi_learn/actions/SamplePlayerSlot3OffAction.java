/*
 * Releases the third sampler slot button, slots[2], through _samplerSlotOff on each trigger.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.SkinnableButton;

final class SamplePlayerSlot3OffAction
  extends SimpleAction
{
  final SkinnableButton[] slots;
  
  SamplePlayerSlot3OffAction(String name, SkinnableButton[] slots)
  {
    super(name);
    
    this.slots = slots;
  }
  
  public final void actionPerformed(int playerId)
  {
    SkinnableButton slot;
    // Needs at least three slots; playerId is ignored.
    UMActionMap_New_V2._samplerSlotOff(slot = this.slots[2]);
  }
}
