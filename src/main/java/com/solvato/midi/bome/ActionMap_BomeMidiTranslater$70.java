package com.solvato.midi.bome;

import java.util.TimerTask;

class ActionMap_BomeMidiTranslater$70 extends TimerTask
{
    final ActionMap_BomeMidiTranslater this$0;
    
    ActionMap_BomeMidiTranslater$70(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        this$0 = actionMap_BomeMidiTranslater;
    }

    public void run()
    {
        // Refreshes the time display of player 2 each time this task runs.
        this$0.showTimeInDisplay(2);
    }
}
