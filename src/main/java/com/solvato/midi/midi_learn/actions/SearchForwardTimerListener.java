/*
 * Each tick of a forward-search timer moves the player's deck ahead by searchDistance, so three
 * ticks move it by three times searchDistance.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchForwardTimerListener
implements ActionListener {
  SearchForwardTimerListener(int playerId) {this.playerID = playerId;
  }
  final int playerID;

  @Override
  public final void actionPerformed(ActionEvent e) {
    UMActionMap_New_V2.getSoundPlayerPanel(playerID).getDeck().seekBy(UMActionMap_New_V2.searchDistance);
  }
}
