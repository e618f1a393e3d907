/*
 * On each timer event, runs the registered load-selected-file action for its fixed player. It then
 * records in the shared fileIsLoadedHashmap that this player has a file loaded.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoadSelectedPlayListFileTimerListener
implements ActionListener {
  LoadSelectedPlayListFileTimerListener(int playerId) {this.playerID = playerId;
  }
  final int playerID;

  @Override
  public final void actionPerformed(ActionEvent e) {
    ((SimpleAction)UMActionMap_New_V2.getActionByID(UMActionsEnum_New.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.id)).actionPerformed(playerID);
    // The flag is set only after the load call returns, so an exception from that call leaves the
    // map unchanged.
    UMActionMap_New_V2.fileIsLoadedHashmap.put(playerID, Boolean.valueOf(true));
  }
}
