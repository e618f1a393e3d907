/*
 * Deletes loop range loopNumber, fixed when the action is built, on the given player through
 * UMActionMap_New_V2.
 */
package com.solvato.midi.midi_learn.actions;

final class DeleteLoopRangeAction
extends SimpleAction
{
  DeleteLoopRangeAction(String name, int loopNumber) {
    super(name);this.loopNumber = loopNumber;
  }
  final int loopNumber;

  @Override
  public final void actionPerformed(int playerID) {
    UMActionMap_New_V2.deleteLoopRange(playerID, loopNumber);
  }
}
