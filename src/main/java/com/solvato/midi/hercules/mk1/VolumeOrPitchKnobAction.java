/*
 * Forwards the Hercules volume knob to either the incremental pitch action or the incremental
 * volume action, according to the swap preference. The target is looked up by name on each stroke,
 * so whatever action is currently registered under that name receives it.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MidiAction;

class VolumeOrPitchKnobAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	VolumeOrPitchKnobAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int playerId) {
		MidiAction action = null;

		if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
			action = (MidiAction) console.getActionMap().get(ActionNames.ACTION_SP_PITCH_INCREMENTAL);
		} else {
			action = (MidiAction) console.getActionMap().get(ActionNames.ACTION_MIXER_VOLUME_INCREMENTAL);
		}

		// A name with no registered action leaves the stroke unhandled.
		if (action != null)
			action.actionPerformed(stroke, playerId);
	}
}
