/*
 * Releases the second sampler slot button, slots[1], through _samplerSlotOff on each trigger.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.SkinnableButton;

final class SamplePlayerSlot2OffAction
  extends SimpleAction
{
  final SkinnableButton[] slots;
  
  SamplePlayerSlot2OffAction(String name, SkinnableButton[] slots)
  {
    super(name);
    
    this.slots = slots;
  }
  
  public final void actionPerformed(int playerId)
  {
    SkinnableButton slot;
    // Needs at least two slots; playerId is ignored.
    UMActionMap_New_V2._samplerSlotOff(slot = this.slots[1]);
  }
}
