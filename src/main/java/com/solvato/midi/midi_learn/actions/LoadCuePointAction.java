/*
 * Schedules, through SwingUtilities.invokeLater, a jump of the player's panel to this action's
 * fixed cue number. It returns before the jump happens on the event thread.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class LoadCuePointAction
extends SimpleAction
{
  LoadCuePointAction(String name, int cueNo) {
    super(name);this.cueNo = cueNo;
  }
  final int cueNo;

  @Override
  public final void actionPerformed(int playerID) {
    SwingUtilities.invokeLater(new LoadCuePointRunnable(this, playerID));
  }
}
