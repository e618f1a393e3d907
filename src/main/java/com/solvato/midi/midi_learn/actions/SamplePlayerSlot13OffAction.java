package com.solvato.midi.midi_learn.actions;

import solvato.SkinnableButton;

final class SamplePlayerSlot13OffAction
  extends SimpleAction
{
  final SkinnableButton[] slots;
  
  SamplePlayerSlot13OffAction(String name, SkinnableButton[] slots)
  {
    super(name);
    
    this.slots = slots;
  }
  
  public final void actionPerformed(int playerId)
  {
    SkinnableButton slot;
    // Needs at least thirteen slots; slots[12] goes to _samplerSlotOff on each call, and playerId is
    // ignored.
    UMActionMap_New_V2._samplerSlotOff(slot = this.slots[12]);
  }
}
