package com.solvato.midi.midi_learn.actions;

import solvato.SkinnableButton;

final class UMActionMap_New_V2$150
  extends SimpleAction
{
  final SkinnableButton[] slots;
  
  UMActionMap_New_V2$150(String name, SkinnableButton[] slots)
  {
    super(name);
    
    this.slots = slots;
  }
  
  public final void actionPerformed(int playerId)
  {
    SkinnableButton slot;
    // Needs at least nine slots; slots[8] goes to _samplerSlotOff on each call, and playerId is
    // ignored.
    UMActionMap_New_V2._samplerSlotOff(slot = this.slots[8]);
  }
}
