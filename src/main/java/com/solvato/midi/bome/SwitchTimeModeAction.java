/*
 * Toggles the deck's time mode between 0 and 1 and stores it, then shows the new mode and
 * refreshes the time in the deck's display.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchTimeModeAction extends MidiAction {

    SwitchTimeModeAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        int timeMode = translater.prefs.getTimeMode(playerId);
        // Mode 0 becomes 1, and 1 or any other value becomes 0.
        int newMode = timeMode == 0 ? 1 : 0;
        translater.prefs.setTimeMode(playerId, newMode);
        translater.showTimeModeInDisplay(playerId, newMode);
        translater.showTimeInDisplay(playerId);
    }

    final ActionMap_BomeMidiTranslater translater;
}
