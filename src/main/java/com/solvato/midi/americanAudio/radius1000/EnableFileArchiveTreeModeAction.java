package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class EnableFileArchiveTreeModeAction
        extends MidiAction {

    @Override
    public void actionPerformed(MidiStroke stroke, int playerID)  {
        int value = stroke.getData2();
        // Tree mode is on only for values above data2CenterValue; the center value itself and
        // anything below switch it off.
        this.this$0.prefs.setEnableFATreeMode( value > this.this$0.data2CenterValue );
    }
    final ActionMap_AmericanAudio_Radius1000 this$0;

    EnableFileArchiveTreeModeAction(ActionMap_AmericanAudio_Radius1000 aThis) {
        this.this$0 = aThis;
    }
}
