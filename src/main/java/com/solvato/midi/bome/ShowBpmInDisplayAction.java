/*
 * Flips the show-BPM preference, then applies the new value to the given deck's BPM mode, acting
 * on every stroke without a data2 test.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ShowBpmInDisplayAction extends MidiAction
{
    final ActionMap_BomeMidiTranslater translater;
    
    ShowBpmInDisplayAction(ActionMap_BomeMidiTranslater translater)
    {
        this.translater = translater;
    }

    public void actionPerformed(MidiStroke midistroke, int i)
    {
        translater.prefs.showBPMInDisplay(!translater.prefs.isShowBPMInDisplay());
        translater.enableBPMMode(i, translater.prefs.isShowBPMInDisplay());
    }
}
