/*
 * Passes the triggering player id and this action's fixed loopNumber to
 * UMActionMap_New_V2.saveLoopRange.
 */
package com.solvato.midi.midi_learn.actions;

final class SaveLoopRangeAction
extends SimpleAction
{
  SaveLoopRangeAction(String name, int loopNumber) {
    super(name);this.loopNumber = loopNumber;
  }
  final int loopNumber;

  @Override
  public final void actionPerformed(int playerID) {
    UMActionMap_New_V2.saveLoopRange(playerID, loopNumber);
  }
}
