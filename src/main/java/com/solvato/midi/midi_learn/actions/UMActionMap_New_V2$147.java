package com.solvato.midi.midi_learn.actions;

import solvato.SkinnableButton;

final class UMActionMap_New_V2$147
  extends SimpleAction
{
  final SkinnableButton[] slots;
  
  UMActionMap_New_V2$147(String name, SkinnableButton[] slots)
  {
    super(name);
    
    this.slots = slots;
  }
  
  public final void actionPerformed(int playerId)
  {
    SkinnableButton slot;
    // Needs at least eight slots; slots[7] goes to _samplerSlotOff on each call, and playerId is
    // ignored.
    UMActionMap_New_V2._samplerSlotOff(slot = this.slots[7]);
  }
}
