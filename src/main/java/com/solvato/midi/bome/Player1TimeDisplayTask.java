/*
 * Timer task that refreshes deck 1's time in the display each time its timer fires; it runs on the
 * timer's thread.
 */
package com.solvato.midi.bome;

import java.util.TimerTask;

class Player1TimeDisplayTask extends TimerTask
{
    final ActionMap_BomeMidiTranslater translater;
    
    Player1TimeDisplayTask(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void run()
    {
        translater.showTimeInDisplay(1);
    }
}
