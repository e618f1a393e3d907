/*
 * Adds the file archive's tracks when run: in waitlist mode they are queued in order, otherwise
 * they go to the deck of playerID.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.preferences.SystemPreferences;

import solvato.FileArchivePanel;

final class AddFromFileTableRunnable
implements Runnable {
  AddFromFileTableRunnable(int playerId) {this.playerID = playerId;
  }
  final int playerID;

  @Override
  public final void run() {
    if (SystemPreferences.getInstance().isWaitlistMode())
    {
      FileArchivePanel.getInstance().queueTracksInOrder();
    }
    else
    {
      FileArchivePanel.getInstance().addTracksToDeck(playerID);
    }
  }
}
