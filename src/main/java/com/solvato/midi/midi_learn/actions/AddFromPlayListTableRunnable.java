/*
 * Moves the tracks selected in the right deck's playlist when run. In waitlist mode they go to the
 * left deck's sequence end, otherwise to the playlist of the sound player panel for playerID. The
 * tracks are removed from the right deck's list only after a target has taken them. With no target
 * the method returns and the list stays unchanged.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Arrays;

import solvato.MainFrame;
import solvato.PlayListTable;
import solvato.SequenceEnd;
import solvato.SoundPlayerPanel;
import solvato.WidgetRegistry;

final class AddFromPlayListTableRunnable
implements Runnable {
  AddFromPlayListTableRunnable(int playerId) {this.playerID = playerId;
  }
  final int playerID;

  @Override
  public final void run() {
    PlayListTable rightDeckPlayList = WidgetRegistry.getInstance().rightDeckWidget.getPanel().getPlayList();
    ArrayList selectedTracks;
    if ((selectedTracks = new ArrayList(Arrays.asList(rightDeckPlayList.getSelectedTracks()))) != null)
    {
      // With no selected tracks nothing is moved and no panel is looked up.
      if (selectedTracks.size() > 0)
      {
        if (SystemPreferences.getInstance().isWaitlistMode())
        {
          SequenceEnd sequenceEnd;
          // In waitlist mode the target is the left deck's sequence end, whatever playerID holds.
          if ((sequenceEnd = WidgetRegistry.getInstance().leftDeckWidget.getPanel().getSequenceEnd()) != null)
          {
            sequenceEnd.addTracks(selectedTracks);
            sequenceEnd.refresh();
          }
          else return;
        }
        else
        {
          SoundPlayerPanel playerPanel;
          if ((playerPanel = MainFrame.getInstance().getDesktopPanel().getSoundPlayerPanel(playerID)) != null)
          {
            playerPanel.getPlaylistPane().getPlayList().addTracks(selectedTracks);
            playerPanel.getPlaylistPane().getPlayList().refresh();
          }
          else return;
        }
        // Runs in both modes once the tracks are handed on to an existing target.
        rightDeckPlayList.removeTracks(selectedTracks, false);
        rightDeckPlayList.refresh();
      }
    }
  }
}
