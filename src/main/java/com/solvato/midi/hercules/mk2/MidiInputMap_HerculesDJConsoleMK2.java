package com.solvato.midi.hercules.mk2;

import com.solvato.midi.hercules.mk1.MidiInputMap_HerculesDJConsole;

/**
 * Default mapping of the Hercules DJ Console MK2, which sends the messages of the first DJ
 * Console.
 */
public class MidiInputMap_HerculesDJConsoleMK2 extends MidiInputMap_HerculesDJConsole {

	public MidiInputMap_HerculesDJConsoleMK2(String id) {
		super(id);
	}
}
