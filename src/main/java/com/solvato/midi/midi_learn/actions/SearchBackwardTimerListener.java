/*
 * Each tick of a backward-search timer moves the player's deck back by searchDistance, so three
 * ticks move it back by three times searchDistance.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchBackwardTimerListener
implements ActionListener {
  SearchBackwardTimerListener(int playerId) {this.playerID = playerId;
  }
  final int playerID;

  @Override
  public final void actionPerformed(ActionEvent e) {
    UMActionMap_New_V2.getSoundPlayerPanel(playerID).getDeck().seekBy(-UMActionMap_New_V2.searchDistance);
  }
}
