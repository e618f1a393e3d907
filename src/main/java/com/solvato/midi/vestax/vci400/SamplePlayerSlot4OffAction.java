/*
 * Routes slot 4's off stroke by the deck's function button mode. Mode 0 runs the global slot 4 off
 * action, and mode 1 forwards the stroke and deck to the loop range increase MIDI action, the same
 * target SamplePlayerSlot4OnAction uses; other modes do nothing.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MidiAction;

class SamplePlayerSlot4OffAction extends MidiAction {
	final ActionMap_VestaxVCI_400 outer;

	SamplePlayerSlot4OffAction(ActionMap_VestaxVCI_400 actionMap) {
		super();
		this.outer = actionMap;
	}

	public void actionPerformed(MidiStroke stroke, int deck) {
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deck) == 0) {
			Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
			// The global action is called with a null event, so the stroke is used only in the
			// mode 1 branch.
			action.actionPerformed(null);
		} else if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deck) == 1) {
			((MidiAction) this.outer.getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE)).actionPerformed(stroke, deck);
		}
	}
}
