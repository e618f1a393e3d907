package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class OpenOrCloseFileArchiveGroupAction
        extends MidiAction {

    @Override
    public void actionPerformed(MidiStroke stroke, int playerID)  {
        // Acts on every stroke, with no data2 check and no tree-mode check, unlike the tree-mode
        // branch of FileArchiveLoadSelectedAction.
        this.this$0.openOrCloseSelectedFileArchiveGroup();
    }
    final ActionMap_AmericanAudio_Radius1000 this$0;

    OpenOrCloseFileArchiveGroupAction(ActionMap_AmericanAudio_Radius1000 aThis) {
        this.this$0 = aThis;
    }
}
