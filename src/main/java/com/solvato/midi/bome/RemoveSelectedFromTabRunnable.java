package com.solvato.midi.bome;

import solvato.FileArchivePanel;

class RemoveSelectedFromTabRunnable
    implements Runnable
{
    final int playerID;
    final FileArchiveAddToPlaylistAction outer;

    RemoveSelectedFromTabRunnable(FileArchiveAddToPlaylistAction action, int i)
    {
        outer = action;
        playerID = i;
    }

    public void run()
    {
        // Runs on the event dispatch thread and adds the archive selection to the playlist of the
        // deck numbered by playerID.
        FileArchivePanel.getInstance().removeSelectedFromTab(playerID);
    }
}
