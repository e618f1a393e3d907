/*
 * Flips the sample cue mode preference between 0 and 1 on a press above the center value.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SwitchSampleCueModeAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	SwitchSampleCueModeAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		if (stroke.getData2() > console.data2CenterValue) {
			switch (MidiPreferences_HerculesConsole.getInstance()
					.getSampleCueMode()) {
			// Only 0 and 1 are handled; any other stored mode is left unchanged.
			case 0:
				MidiPreferences_HerculesConsole.getInstance().setSampleCueMode(
						1);
				break;
			case 1:
				MidiPreferences_HerculesConsole.getInstance().setSampleCueMode(
						0);
			}
		}
	}
}
