package com.solvato.midi.midi_learn.actions;

import solvato.SkinnableButton;

final class SamplePlayerSlot6Action
  extends SimpleAction
{
  final SkinnableButton[] slots;
  
  SamplePlayerSlot6Action(String name, SkinnableButton[] slots)
  {
    super(name);
    
    this.slots = slots;
  }
  
  public final void actionPerformed(int playerId)
  {
    SkinnableButton slot;
    // Needs at least six slots; slots[5] is read on each call, and playerId is ignored.
    UMActionMap_New_V2._samplerSlotOn(slot = this.slots[5]);
  }
}
