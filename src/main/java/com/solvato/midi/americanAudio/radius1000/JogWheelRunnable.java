/*
 * Applies one queued jog wheel stroke's data2 to the jog control of the chosen player's panel, on
 * the Swing event thread.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

class JogWheelRunnable
implements Runnable {
    final int playerID;
    final MidiStroke midiStroke;
    final JogWheelAction jogWheelAction;

    JogWheelRunnable(JogWheelAction jogWheelAction, int playerId, MidiStroke midiStroke) {
        this.jogWheelAction = jogWheelAction;
        this.playerID = playerId;
        this.midiStroke = midiStroke;
    }

    /**
     * The panel is looked up through the action map of the JogWheelAction that queued this
     * runnable.
     */
    @Override
    public void run() {
        // 63 is the center value of the relative controller
        this.jogWheelAction.actionMap.getSoundPlayerPanel(this.playerID).getJogControl().applyRelative(this.midiStroke.getData2(), 63);
    }
}
