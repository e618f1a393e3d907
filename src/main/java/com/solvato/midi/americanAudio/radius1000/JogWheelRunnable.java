package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

/**
 * Carries one stroke and its player id into a task that runs later on the event dispatch thread.
 */
class JogWheelRunnable
implements Runnable {
    final int val$playerID;
    final MidiStroke val$ms;
    final JogWheelAction this$1;

    JogWheelRunnable(JogWheelAction outerAction, int playerId, MidiStroke midiStroke) {
        this.this$1 = outerAction;
        this.val$playerID = playerId;
        this.val$ms = midiStroke;
    }

    @Override
    public void run() {
        // 63 is the center value of the relative controller
        this.this$1.this$0.getSoundPlayerPanel(this.val$playerID).getJogControl().applyRelative(this.val$ms.getData2(), 63);
    }
}
