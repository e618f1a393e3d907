/*
 * Runnable, posted on the Swing event thread, that moves its deck's playlist selection one row up.
 */
package com.solvato.midi.bome;

import solvato.SoundPlayerPanel;

class PlaylistPreviousRowRunnable
    implements Runnable {

    final SoundPlayerPanel soundPlayerPanel;
    final PlaylistRowOrPlaybackAction outer;

    PlaylistPreviousRowRunnable(PlaylistRowOrPlaybackAction action, SoundPlayerPanel panel) {
        super();
        outer = action;
        soundPlayerPanel = panel;
    }

    @Override
    public void run() {
        int selectedRow = soundPlayerPanel.getPlaylist().getSelectedRow();
        // The selection is cleared before the new row is chosen, so with row 4 selected only row 3
        // stays selected.
        soundPlayerPanel.getPlaylist().clearSelection();
        soundPlayerPanel.getPlaylist().selectRow(selectedRow - 1);
    }
}
