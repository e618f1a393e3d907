package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Task Object: Set the track value of a sound player panel from the MIDI data.
 */
final class SetTrackValueTask implements Runnable {

    /**
     * The parent object.
     */
    private SetTrackValueAction owner;
    /**
     * Index of the player which should be set.
     */
    private int index;
    /**
     * The MIDI to process.
     */
    private MidiStroke stroke;

    /**
     * Instantiates a new set track value task.
     * @param owner The parent object.
     * @param index Index of the sound player which should be set.
     * @param stroke The MIDI message
     */
    SetTrackValueTask(SetTrackValueAction owner, int index, MidiStroke stroke){
        this.owner = owner;
        this.index = index;
        this.stroke = stroke;
    }

    public void run() {
        // data2 is read only when this task runs, from the stroke kept since it was queued; the
        // panel is looked up at that time too.
        owner.owner.getSoundPlayerPanel(index).getPitchSlider().setPitchFromMidi(stroke.getData2());
    }
}
