/*
 * Drives the mixer's talk-over button from a MIDI stroke: the button is selected only while the
 * stroke's second data byte is above the console's data2CenterValue, so the center value itself
 * deselects it.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class TalkOverAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	TalkOverAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		int data2 = stroke.getData2();

		MixerContext.getInstance().getMixerControls().getTalkOverButton().setSelected(data2 > console.data2CenterValue);
	}
}
