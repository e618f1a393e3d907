/*
 * Stops this player's backward search timer, held per id in a map in UMActionMap_New_V2, which the
 * matching On action starts.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

final class PreviewPlayerSearchBackwardOffAction
extends SimpleAction
{
  PreviewPlayerSearchBackwardOffAction(String name) {
    super(name);
  }

  @Override
  public final void actionPerformed(int playerID) {
    // An id with no entry gets a new timer stored first, so the get calls below always find one.
    if (!UMActionMap_New_V2.searchBackwardTimer_PPHashmap.containsKey(playerID))
    {
      UMActionMap_New_V2.searchBackwardTimer_PPHashmap.put(playerID, UMActionMap_New_V2.createSearchBackwardTimer_PP());
    }
    if (((Timer)UMActionMap_New_V2.searchBackwardTimer_PPHashmap.get(playerID)).isRunning())
    {
      ((Timer)UMActionMap_New_V2.searchBackwardTimer_PPHashmap.get(playerID)).stop();
    }
  }
}
