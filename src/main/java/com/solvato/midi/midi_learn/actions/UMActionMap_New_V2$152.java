package com.solvato.midi.midi_learn.actions;

import solvato.SkinnableButton;

final class UMActionMap_New_V2$152
  extends SimpleAction
{
  final SkinnableButton[] slots;
  
  UMActionMap_New_V2$152(String name, SkinnableButton[] slots)
  {
    super(name);
    
    this.slots = slots;
  }
  
  public final void actionPerformed(int playerId)
  {
    SkinnableButton slot;
    // Needs at least ten slots; slots[9] is read on each call, and playerId is ignored.
    UMActionMap_New_V2._samplerSlotOn(slot = this.slots[9]);
  }
}
