/*
 * Runs the global sample player slot 14 off action, looked up via getActions(), only while the
 * deck's function button mode is 0. In loop mode 1 or any other mode the stroke is dropped.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class SamplePlayerSlot14OffAction extends MidiAction {
	final ActionMap_VestaxVCI_400 actionMap;

	SamplePlayerSlot14OffAction(ActionMap_VestaxVCI_400 actionMap) {
		super();
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deckNumber) == 0) {
			Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionKey);
			// The Swing action receives a null event rather than anything derived from the stroke.
			action.actionPerformed(null);
		}
	}
}
