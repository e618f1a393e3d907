/*
 * Routes a soft key stroke by the deck's function button mode. Mode 0 runs the global slot 16 on
 * action from getActions(), and mode 1 forwards the stroke and deck to the action map's loop range
 * 4 MIDI action; any other mode does nothing.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MidiAction;

class SamplePlayerSlot16OnAction extends MidiAction {
	final ActionMap_VestaxVCI_400 actionMap;

	SamplePlayerSlot16OnAction(ActionMap_VestaxVCI_400 actionMap) {
		super();
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckNumber) == 0) {
			Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey);
			// The stroke is dropped in mode 0, where a null event is passed, and is forwarded
			// unchanged in mode 1.
			action.actionPerformed(null);
		} else if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckNumber) == 1) {
			((MidiAction) actionMap.getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_4)).actionPerformed(midiStroke, deckNumber);
		}
	}
}
