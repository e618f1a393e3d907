package com.solvato.midi.bome;

import solvato.FileArchivePanel;

class ActionMap_BomeMidiTranslater$65$1
    implements Runnable
{
    final int playerID;
    final ActionMap_BomeMidiTranslater$65 outer;

    ActionMap_BomeMidiTranslater$65$1(ActionMap_BomeMidiTranslater$65 actionMap_BomeMidiTranslater$65, int i)
    {
        outer = actionMap_BomeMidiTranslater$65;
        playerID = i;
    }

    public void run()
    {
        // Runs on the event dispatch thread and removes the selection from the tab numbered by
        // playerID.
        FileArchivePanel.getInstance().removeSelectedFromTab(playerID);
    }
}
