/*
 * Hands the loading of this action's fixed loop number for the given player to the Swing event
 * thread through invokeLater. The call returns before the load happens.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

final class LoadLoopRangeAction
extends SimpleAction
{
  LoadLoopRangeAction(String name, int loopNumber) {
    super(name);this.loopNumber = loopNumber;
  }
  final int loopNumber;

  @Override
  public final void actionPerformed(int playerID) {
    SwingUtilities.invokeLater(new LoadLoopRangeRunnable(this, playerID));
  }
}
