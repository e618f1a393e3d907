package com.solvato.midi.bome;

import solvato.FileArchivePanel;

class RemoveSelectedFromTabRunnable
    implements Runnable
{
    final int playerID;
    final RemoveSelectedFromTabAction outer;

    RemoveSelectedFromTabRunnable(RemoveSelectedFromTabAction action, int i)
    {
        outer = action;
        playerID = i;
    }

    public void run()
    {
        // Runs on the event dispatch thread and removes the selection from the tab numbered by
        // playerID.
        FileArchivePanel.getInstance().removeSelectedFromTab(playerID);
    }
}
