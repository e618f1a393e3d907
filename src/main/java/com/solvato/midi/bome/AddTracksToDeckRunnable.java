/*
 * Runnable that, when run, passes its stored player id to the file archive panel's
 * addTracksToDeck.
 */
package com.solvato.midi.bome;

import solvato.FileArchivePanel;

class AddTracksToDeckRunnable
    implements Runnable
{
    final int playerID;
    final AddToDeckAction outer;

    AddTracksToDeckRunnable(AddToDeckAction action, int i)
    {
        outer = action;
        playerID = i;
    }

    public void run()
    {
        FileArchivePanel.getInstance().addTracksToDeck(playerID);
    }
}
