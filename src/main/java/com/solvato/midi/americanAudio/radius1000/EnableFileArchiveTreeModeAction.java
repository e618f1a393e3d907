/*
 * Sets the file archive tree mode from a stroke: data2 above data2CenterValue switches it on and
 * any other value switches it off. FileArchiveScrollAction and FileArchiveLoadSelectedAction read
 * it back through prefs.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class EnableFileArchiveTreeModeAction
        extends MidiAction {

    @Override
    public void actionPerformed(MidiStroke stroke, int playerID)  {
        int value = stroke.getData2();
        this.actionMap.prefs.setEnableFATreeMode( value > this.actionMap.data2CenterValue );
    }
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    EnableFileArchiveTreeModeAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }
}
