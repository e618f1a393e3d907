package com.solvato.midi.universalcontroller;

import java.util.HashMap;

import solvato.AbstractMidiKeymap;

/**
 * Mapping of the universal controller profile. It has no default bindings; a MIDI map set for
 * the device fills it (MidiInputDevice.setMidiStrokeMap).
 */
public class UniversalMidiInputMap extends AbstractMidiKeymap {

	public UniversalMidiInputMap(String name) {
		super(name);
	}

	@Override
	protected void createDefaultMap() {
		map = new HashMap();
	}
}
