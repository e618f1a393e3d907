/*
 * Hands each jog wheel stroke to JogWheelRunnable on the Swing event thread.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class JogWheelAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    JogWheelAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        // The runnable keeps the stroke and player id, since it runs later.
        SwingUtilities.invokeLater(new JogWheelRunnable(this, playerId, midiStroke));
    }
}
