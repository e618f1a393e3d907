/*
 * Supplies the default table that turns incoming note-on strokes from the grid controller into
 * sample-player action names. The table is rebuilt whenever a watched preference changes.
 */
package com.solvato.midi.novation;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_NovationLaunchpad extends AbstractMidiKeymap implements PreferenceChangeListener {

    public MidiInputMap_NovationLaunchpad(final String deviceUMID) {
        super(deviceUMID);
    }

    @Override
    protected void createDefaultMap() {

        // A fresh HashMap replaces any previous table, so a rebuild from preferenceChange drops
        // entries added since and creates no duplicates.
        map = new HashMap<>();
          // Notes use the high nibble as the row and the low nibble as the column. The first four
          // columns of rows 0 to 3 give slots 1 to 16; for example, 0x21 is row 2, column 1, which
          // is slot 10. The LED key formula in the action map yields these same numbers.
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 1), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 2), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 3), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x10), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x11), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x12), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x13), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x20), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x21), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x22), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x23), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x30), ActionNames.ACTION_SAMPLEPLAYER_SLOT13_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x31), ActionNames.ACTION_SAMPLEPLAYER_SLOT14_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x32), ActionNames.ACTION_SAMPLEPLAYER_SLOT15_ON);
          put(new MidiStroke(0, 0, MIDI_NOTE_ON, 0x33), ActionNames.ACTION_SAMPLEPLAYER_SLOT16_ON);

    }

    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        // Any preference change, whatever its key, resets the table to these defaults.
        createDefaultMap();
    }
}
