/*
 * Routes the slot 8 on message by the deck's function button mode. Mode 0 runs the
 * application-wide slot 8 on action, and every other mode passes the stroke and deck on to this
 * map's loop range 4 action.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MidiAction;

class SamplePlayerSlot8OnAction extends MidiAction {
	final ActionMap_VestaxVCI_400 outer;

	SamplePlayerSlot8OnAction(ActionMap_VestaxVCI_400 actionMap) {
		super();
		this.outer = actionMap;
	}

	public void actionPerformed(MidiStroke stroke, int deck) {
		// Unlike slots 6, 7 and 9, the fallback here is a plain else, so modes 1, 2 and higher all
		// reach loop range 4.
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deck) == 0) {
			Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
			action.actionPerformed(null);
		} else {
			((MidiAction) this.outer.getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_4)).actionPerformed(stroke, deck);
		}
	}
}
