package com.solvato.midi.bome;

import solvato.FileArchivePanel;

class ActionMap_BomeMidiTranslater$64$1
    implements Runnable
{
    final int playerID;
    final ActionMap_BomeMidiTranslater$64 outer;

    ActionMap_BomeMidiTranslater$64$1(ActionMap_BomeMidiTranslater$64 actionMap_BomeMidiTranslater$64, int i)
    {
        outer = actionMap_BomeMidiTranslater$64;
        playerID = i;
    }

    /**
     * Runs on the Swing event thread and adds tracks to the deck numbered by playerID.
     */
    public void run()
    {
        FileArchivePanel.getInstance().addTracksToDeck(playerID);
    }
}
