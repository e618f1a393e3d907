/*
 * Mirrors the mixer's EQ on/off button to the console LEDs on every state change. It sends two
 * strokes that differ only in their first value, lit when the state equals STATE_ON and cleared
 * otherwise.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class EqOnOffLedListener implements ButtonModeListener {
	final ActionMap_HerculesDJConsole console;

	EqOnOffLedListener(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void buttonModeChanged(ObservableButtonDevice ref, ButtonState value) {
		console.sendMidiOut(new MidiStroke(1, 176, 15), value.equals(ButtonState.STATE_ON));
		console.sendMidiOut(new MidiStroke(0, 176, 15), value.equals(ButtonState.STATE_ON));
	}
}
