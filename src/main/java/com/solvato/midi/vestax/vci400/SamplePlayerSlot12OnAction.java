/*
 * Routes a soft key stroke by the deck's function button mode. Mode 0 runs the global slot 12 on
 * action, and mode 1 forwards the stroke and deck to the action map's loop range increase MIDI
 * action; every other mode does nothing.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MidiAction;

class SamplePlayerSlot12OnAction extends MidiAction {
	final ActionMap_VestaxVCI_400 outer;

	SamplePlayerSlot12OnAction(ActionMap_VestaxVCI_400 actionMap) {
		super();
		this.outer = actionMap;
	}

	public void actionPerformed(MidiStroke stroke, int deck) {
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deck) == 0) {
			Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
			// Mode 0 passes a null event and drops the stroke, while mode 1 hands stroke and deck
			// on unchanged.
			action.actionPerformed(null);
		} else if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deck) == 1) {
			((MidiAction) this.outer.getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE)).actionPerformed(stroke, deck);
		}
	}
}
