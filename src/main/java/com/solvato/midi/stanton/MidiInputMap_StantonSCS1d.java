/*
 * Binds deck 1 input on MIDI channel 7 to sound player actions: notes 64 and 65, control changes
 * 45 and 118, and the jog wheel touch note.
 */
package com.solvato.midi.stanton;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.AbstractMidiKeymap;
import solvato.ActionNames;

public class MidiInputMap_StantonSCS1d extends AbstractMidiKeymap {

	public MidiInputMap_StantonSCS1d(String deviceName) {
		super(deviceName);
	}
	

	protected void createDefaultMap() {
		// Each call starts from a new map, discarding earlier bindings.
		map = new HashMap<>();
		
		put(new MidiStroke(1,  7, MIDI_NOTE_ON,     65), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(1,  7, MIDI_NOTE_ON,     64), ActionNames.ACTION_SP_PLAY);
		
		put(new MidiStroke(1,  7, MIDI_CC,  45), ActionNames.ACTION_SP_PITCH_FADER);
		
		put(new MidiStroke(1,  7, MIDI_CC,  118), ActionNames.ACTION_SP_JOGWHEEL);

		// jog wheel touch sensor
		MidiStroke touchOn  = new MidiStroke(1, 7, MIDI_NOTE_ON, 119);
		// Touch on and touch off share note 119 and differ only by note-on versus note-off status.
		MidiStroke touchOff = new MidiStroke(1, 7, MIDI_NOTE_OFF, 119);

		put(touchOn, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(touchOff, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
	}


	

}
