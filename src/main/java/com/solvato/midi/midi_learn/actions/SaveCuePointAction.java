/*
 * Calls playCuePoint with this action's fixed cueNo on the panel of the triggering player.
 */
package com.solvato.midi.midi_learn.actions;

final class SaveCuePointAction
extends SimpleAction
{
  SaveCuePointAction(String name, int cueNo) {
    super(name);this.cueNo = cueNo;
  }
  final int cueNo;

  @Override
  public final void actionPerformed(int playerID) {
    getSoundPlayerPanel(playerID).playCuePoint(cueNo);
  }
}
