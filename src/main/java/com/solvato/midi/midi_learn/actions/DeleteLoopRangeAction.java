package com.solvato.midi.midi_learn.actions;

/**
 * Deletes one fixed loop slot on whichever player the action is fired for.
 */
final class DeleteLoopRangeAction
extends SimpleAction
{
  DeleteLoopRangeAction(String name, int paramInt) {
    super(name);this.loopNumber = paramInt;
  }
  final int loopNumber;

  @Override
  public final void actionPerformed(int paramInt) {
    // The loop number is fixed when built; the player comes with each call.
    UMActionMap_New_V2.deleteLoopRange(paramInt, loopNumber);
  }
}
