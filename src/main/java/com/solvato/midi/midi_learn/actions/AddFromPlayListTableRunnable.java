package com.solvato.midi.midi_learn.actions;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Arrays;

import solvato.MainFrame;
import solvato.PlayListTable;
import solvato.SequenceEnd;
import solvato.SoundPlayerPanel;
import solvato.WidgetRegistry;

/**
 * Moves the selected tracks out of the right deck's playlist into a target.
 */
final class AddFromPlayListTableRunnable
implements Runnable {
  AddFromPlayListTableRunnable(int playerId) {this.playerID = playerId;
  }
  final int playerID;

  @Override
  public final void run() {
    WidgetRegistry localWidgetRegistry = WidgetRegistry.getInstance();
    PlayListTable localPlayListTable = localWidgetRegistry.rightDeckWidget.getPanel().getPlayList();
    ArrayList localArrayList;
    // Null or empty selection leaves both lists untouched.
    if ((localArrayList = new ArrayList(Arrays.asList(localPlayListTable.getSelectedTracks()))) != null)
    {
      if (localArrayList.size() > 0)
      {
        // Waitlist mode targets the left deck's sequence end, not the player.
        if (SystemPreferences.getInstance().isWaitlistMode())
        {
          SequenceEnd localSequenceEnd;
          // With no sequence end the tracks are not passed on.
          if ((localSequenceEnd = WidgetRegistry.getInstance().leftDeckWidget.getPanel().getSequenceEnd()) != null)
          {
            localSequenceEnd.addTracks(localArrayList);
            localSequenceEnd.refresh();
          }
          else return;
        }
        else
        {
          SoundPlayerPanel localSoundPlayerPanel;
          // With no panel for this player the tracks are not passed on.
          if ((localSoundPlayerPanel = MainFrame.getInstance().getDesktopPanel().getSoundPlayerPanel(playerID)) != null)
          {
            localSoundPlayerPanel.getPlaylistPane().getPlayList().addTracks(localArrayList);
            localSoundPlayerPanel.getPlaylistPane().getPlayList().refresh();
          }
          else return;
        }
        // Runs in both modes once the tracks are handed on to an existing target.
        localPlayListTable.removeTracks(localArrayList, false);
        localPlayListTable.refresh();
      }
    }
  }
}
