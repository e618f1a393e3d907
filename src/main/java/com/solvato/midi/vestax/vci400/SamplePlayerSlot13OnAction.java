/*
 * Routes a soft key stroke by the deck's function button mode. Mode 0 runs the global slot 13 on
 * action from the action manager's getActions() map, and mode 1 forwards the stroke and deck to
 * the device action map's loop activate MIDI action; other modes do nothing.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MidiAction;

class SamplePlayerSlot13OnAction extends MidiAction {
	final ActionMap_VestaxVCI_400 actionMap;

	SamplePlayerSlot13OnAction(ActionMap_VestaxVCI_400 actionMap) {
		super();
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckNumber) == 0) {
			Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_ON.actionKey);
			// Only the mode 1 branch keeps the stroke, because the global action here is called
			// with a null event.
			action.actionPerformed(null);
		} else if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckNumber) == 1) {
			((MidiAction) actionMap.getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_ACTIVATE)).actionPerformed(midiStroke, deckNumber);
		}
	}
}
