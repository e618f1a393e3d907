package com.solvato.midi.midi_learn.actions;

import solvato.SkinnableButton;

final class SamplePlayerSlot16Action
  extends SimpleAction
{
  final SkinnableButton[] slots;
  
  SamplePlayerSlot16Action(String name, SkinnableButton[] slots)
  {
    super(name);
    
    this.slots = slots;
  }
  
  public final void actionPerformed(int playerId)
  {
    SkinnableButton slot;
    // Needs at least sixteen slots; slots[15] is read on each call, and playerId is ignored.
    UMActionMap_New_V2._samplerSlotOn(slot = this.slots[15]);
  }
}
