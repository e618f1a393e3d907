/*
 * Deletes cue point cueNo, fixed when the action is built, on the given player through
 * UMActionMap_New_V2.
 */
package com.solvato.midi.midi_learn.actions;

final class DeleteCuePointAction
extends SimpleAction
{
  DeleteCuePointAction(String name, int cueNo) {
    super(name);this.cueNo = cueNo;
  }
  final int cueNo;

  @Override
  public final void actionPerformed(int playerID) {
    UMActionMap_New_V2.deleteCuePoint(playerID, cueNo);
  }
}
