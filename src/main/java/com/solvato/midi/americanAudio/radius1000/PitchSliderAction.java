/*
 * Passes each pitch slider stroke to PitchSliderRunnable on the Swing event thread, which then
 * sets the player's pitch slider.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

import solvato.MidiAction;

class PitchSliderAction
        extends MidiAction {

    PitchSliderAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int playerID)  {
        // The stroke and player id travel with the runnable.
        SwingUtilities.invokeLater( new PitchSliderRunnable(this, playerID, stroke));
    }
    final ActionMap_AmericanAudio_Radius1000 actionMap;
}
