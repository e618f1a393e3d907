package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class OpenOrCloseFileArchiveGroupAction
        extends MidiAction {

    @Override
    public void actionPerformed(MidiStroke stroke, int playerID)  {
        // Acts on every stroke, with no data2 check and no tree-mode check, unlike the tree-mode
        // branch of FileArchiveLoadSelectedAction.
        this.actionMap.openOrCloseSelectedFileArchiveGroup();
    }
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    OpenOrCloseFileArchiveGroupAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }
}
