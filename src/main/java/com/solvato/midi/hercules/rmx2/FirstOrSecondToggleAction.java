/*
 * Flips a deck toggle chosen by threeButtonMode. Mode 0 flips the first toggle, mode 1 flips the
 * second toggle, and any other mode does nothing. Deck 1 uses mixer channel 1, any other deck uses
 * channel 2, and only data2 strictly above the center value causes a flip.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import solvato.PlayerComponent;

class FirstOrSecondToggleAction extends MidiAction {
	final ActionMap_HerculesDJConsoleRmx2 console;
	FirstOrSecondToggleAction(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke stroke, int deckIndex) {
		int data2 = stroke.getData2();

		if (deckIndex == 1) {
			// threeButtonMode is read through the class, so the same mode applies to every
			// instance of the action map.
			if (ActionMap_HerculesDJConsoleRmx2.threeButtonMode == 0) {
				PlayerComponent toggle = MixerContext.getInstance().getMixerChannel1().getFirstToggle();
				// A value equal to the center value does not flip the toggle.
				if (data2 > console.data2CenterValue) {
					toggle.setSelected(!toggle.isSelected());
				}
			} else if (ActionMap_HerculesDJConsoleRmx2.threeButtonMode == 1) {
				PlayerComponent toggle = MixerContext.getInstance().getMixerChannel1().getSecondToggle();
				if (data2 > console.data2CenterValue) {
					toggle.setSelected(!toggle.isSelected());
				}
			}
		} else {
			if (ActionMap_HerculesDJConsoleRmx2.threeButtonMode == 0) {
				PlayerComponent toggle = MixerContext.getInstance().getMixerChannel2().getFirstToggle();
				if (data2 > console.data2CenterValue) {
					toggle.setSelected(!toggle.isSelected());
				}
			} else if (ActionMap_HerculesDJConsoleRmx2.threeButtonMode == 1) {
				PlayerComponent toggle = MixerContext.getInstance().getMixerChannel2().getSecondToggle();
				if (data2 > console.data2CenterValue) {
					toggle.setSelected(!toggle.isSelected());
				}
			}
		}
	}
}
