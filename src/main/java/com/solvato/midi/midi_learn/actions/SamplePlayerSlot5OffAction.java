package com.solvato.midi.midi_learn.actions;

import solvato.SkinnableButton;

final class SamplePlayerSlot5OffAction
  extends SimpleAction
{
  final SkinnableButton[] slots;
  
  SamplePlayerSlot5OffAction(String name, SkinnableButton[] slots)
  {
    super(name);
    
    this.slots = slots;
  }
  
  public final void actionPerformed(int playerId)
  {
    SkinnableButton slot;
    // Needs at least five slots; slots[4] goes to _samplerSlotOff on each call, and playerId is
    // ignored.
    UMActionMap_New_V2._samplerSlotOff(slot = this.slots[4]);
  }
}
