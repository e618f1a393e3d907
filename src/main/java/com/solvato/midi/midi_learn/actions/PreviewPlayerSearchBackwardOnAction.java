/*
 * Starts this player's backward search timer from the map in UMActionMap_New_V2, creating and
 * storing one on first use for that id.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.Timer;

final class PreviewPlayerSearchBackwardOnAction
extends SimpleAction
{
  PreviewPlayerSearchBackwardOnAction(String name) {
    super(name);
  }

  @Override
  public final void actionPerformed(int playerID) {
    if (!UMActionMap_New_V2.searchBackwardTimer_PPHashmap.containsKey(playerID))
    {
      UMActionMap_New_V2.searchBackwardTimer_PPHashmap.put(playerID, UMActionMap_New_V2.createSearchBackwardTimer_PP());
    }
    // The running check means a repeated on message leaves an already active timer as it is.
    if (!((Timer)UMActionMap_New_V2.searchBackwardTimer_PPHashmap.get(playerID)).isRunning())
    {
      ((Timer)UMActionMap_New_V2.searchBackwardTimer_PPHashmap.get(playerID)).start();
    }
  }
}
