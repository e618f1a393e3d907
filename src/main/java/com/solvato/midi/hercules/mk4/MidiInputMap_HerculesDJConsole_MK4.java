/*
 * Builds the MK4 input map from the e2 control mapping, adding one note-on binding for manual
 * talkover.
 */
package com.solvato.midi.hercules.mk4;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.e2.MidiInputMap_HerculesDJControlMP3_e2;

import solvato.ActionNames;

public class MidiInputMap_HerculesDJConsole_MK4 extends MidiInputMap_HerculesDJControlMP3_e2 {

    public MidiInputMap_HerculesDJConsole_MK4(String umid) {
        super(umid);
    }

    @Override
    protected void createDefaultMap() {
        // The parent mapping runs first so every e2 binding is present before the talkover entry
        // is added.
        super.createDefaultMap();
        put(new MidiStroke(0, MIDI_NOTE_ON, 46), ActionNames.ACTION_MIXER_MANUAL_TALKOVER);
    }
}
