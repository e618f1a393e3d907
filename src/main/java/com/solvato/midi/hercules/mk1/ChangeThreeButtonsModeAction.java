/*
 * Toggles the three-button mode between FX and EQ on a press, choosing by the current
 * threeButtonMode value. It updates the Hercules info panel and lights or clears both FX LEDs.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;
import solvato.MidiManager;

class ChangeThreeButtonsModeAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	ChangeThreeButtonsModeAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		int data2 = stroke.getData2();

		// Data2 of zero, the release, is ignored so one press switches only once.
		if (data2 == 0) {
			return;
		}

		// The mode is read as it stands; the console panel must be a MidiInfoPanel_Hercules or the
		// cast fails.
		if (ActionMap_HerculesDJConsole.threeButtonMode == 0) {
			((MidiInfoPanel_Hercules) MidiManager.getInstance().getConsolePanel()).selectThreeButtonsModeFX();
			console.sendMidiOut(ActionMap_HerculesDJConsole.mo_p1_led_fx, true);
			console.sendMidiOut(ActionMap_HerculesDJConsole.mo_p2_led_fx, true);
		} else {
			((MidiInfoPanel_Hercules) MidiManager.getInstance().getConsolePanel()).selectThreeButtonsModeEQ();
			console.sendMidiOut(ActionMap_HerculesDJConsole.mo_p1_led_fx, false);
			console.sendMidiOut(ActionMap_HerculesDJConsole.mo_p2_led_fx, false);
		}
	}
}
