/*
 * Sets the chosen player's pitch slider from one queued stroke's data2, on the Swing event thread,
 * by giving setPitchFromMidiRange the value and the controller's center.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

class PitchSliderRunnable
        implements Runnable {

    final int playerID;
    final MidiStroke stroke;
    final PitchSliderAction pitchSliderAction;
    
    PitchSliderRunnable(PitchSliderAction pitchSliderAction, int playerID, MidiStroke stroke) {
        this.pitchSliderAction = pitchSliderAction;
        this.playerID = playerID;
        this.stroke = stroke;
    }
    
    /**
     * The panel comes from the action map held by the PitchSliderAction.
     */
    @Override
    public void run()  {
        // 63 is the centre position of the controller value
        this.pitchSliderAction.actionMap.getSoundPlayerPanel(this.playerID).getPitchSlider().setPitchFromMidiRange(this.stroke.getData2(), 63);
    }
}
