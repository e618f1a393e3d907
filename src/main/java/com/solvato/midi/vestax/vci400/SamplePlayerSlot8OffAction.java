/*
 * Runs the application-wide slot 8 off action when the controller sends slot 8 off. It acts only
 * while the deck is in function button mode 0 and ignores the message otherwise.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class SamplePlayerSlot8OffAction extends MidiAction {
	final ActionMap_VestaxVCI_400 outer;

	SamplePlayerSlot8OffAction(ActionMap_VestaxVCI_400 actionMap) {
		super();
		this.outer = actionMap;
	}

	public void actionPerformed(MidiStroke stroke, int deck) {
		// The check is repeated per message, so a mode switch between press and release can drop
		// the off.
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deck) == 0) {
			Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
			action.actionPerformed(null);
		}
	}
}
