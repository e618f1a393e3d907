package com.solvato.midi.americanAudio.radius1000;

import solvato.AppContext2;

/**
 * Starts the fade to the next track on the Swing event dispatch thread.
 */
class ActionMap_AmericanAudio_Radius1000$18$1
implements Runnable {
    final ActionMap_AmericanAudio_Radius1000$18 this$1;

    ActionMap_AmericanAudio_Radius1000$18$1(ActionMap_AmericanAudio_Radius1000$18 outerAction) {
        this.this$1 = outerAction;
    }

    @Override
    public void run() {
        AppContext2.getInstance().getMixer().getNextSongButton().doClick();
    }
}
