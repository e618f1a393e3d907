/*
 * Switches between vinyl and CD jog mode from a controller button and mirrors the new mode on both
 * players' vinyl outputs.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.AppContext;
import solvato.MidiAction;
import solvato.SoundPlayerPanel;

class SwitchVinylCdModeAction extends MidiAction {
	final ActionMap_VestaxVCI_400 actionMap;

	SwitchVinylCdModeAction(ActionMap_VestaxVCI_400 actionMap) {
		this.actionMap = actionMap;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int deckNumber) {
		boolean vinyl = SystemPreferences.getInstance().isVinylMode();
		// When leaving vinyl mode, or re-entering it, a jog wheel still marked as touched is
		// reported detouched first and its touch cleared, so no deck stays held by a touch.
		if (vinyl) {
			SoundPlayerPanel p1 = AppContext.getInstance().getLeftPanel();
			SoundPlayerPanel p2 = AppContext.getInstance().getRightPanel();
			if (p1.isJogTouched()) {
				actionMap.jogwheelDetouched(p1.getPlayerId());
				p1.clearJogTouch();
			}
			if (p2.isJogTouched()) {
				actionMap.jogwheelDetouched(p2.getPlayerId());
				p2.clearJogTouch();
			}
		}

		// Vinyl is on while data2 is at or above data2PressedValue, so releasing the button
		// switches back to CD mode.
		SystemPreferences.getInstance().setVinylMode(midiStroke.getData2() >= actionMap.data2PressedValue);
		// Re-read from the preferences so the outputs show the stored value.
		vinyl = SystemPreferences.getInstance().isVinylMode();
		// Both players get the same state, because the mode is global.
		actionMap.sendMidiOut(actionMap.mo_p1_isVinyl, vinyl);
		actionMap.sendMidiOut(actionMap.mo_p2_isVinyl, vinyl);
	}

}
