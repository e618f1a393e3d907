package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that triggers the frame search backward button of one fixed player.
 */
final class FrameSearchBackwardTimerListener
implements ActionListener {
  FrameSearchBackwardTimerListener(int playerId) {this.playerID = playerId;
  }
  final int playerID;

  @Override
  public final void actionPerformed(ActionEvent e) {
    // The panel is looked up afresh on every event.
    UMActionMap_New_V2.getSoundPlayerPanel(playerID).getFrameSearchBackwardButton().trigger();
  }
}
