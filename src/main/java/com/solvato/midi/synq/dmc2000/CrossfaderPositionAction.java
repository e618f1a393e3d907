/*
 * Moves the on-screen crossfader to the controller position and does fader stop. Leaving an end
 * stops the deck that fader start tied to that end. The crossfaderOnEndPosition map holds one end
 * flag per side.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.AppContext;
import solvato.MixerContext;
import solvato.MidiAction;
import solvato.SoundPlayerPanel;

class CrossfaderPositionAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;

	CrossfaderPositionAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		SoundPlayerPanel player;
		// Runs before the flags are updated, so they describe the previous position; e.g. moving
		// from 0 to 5 with fader start right on stops player 2.
		if (MidiPreferences_Synq_DMC2000.getInstance().isFaderstartRight() &&
				dmc.crossfaderOnEndPosition.get(1)) {
			if ((player = AppContext.getInstance().getPlayer(2)) == null) return;
			player.stop(true);
		} else if (MidiPreferences_Synq_DMC2000.getInstance().isFaderstartLeft() &&
				dmc.crossfaderOnEndPosition.get(2)){
			if ((player = AppContext.getInstance().getPlayer(1)) == null) return;
			player.stop(true);
		}
		// 0 and 127 are the two ends of the 7-bit range.
		dmc.crossfaderOnEndPosition.put(1, (stroke.getData2() == 0));
		dmc.crossfaderOnEndPosition.put(2, (stroke.getData2() == 127));
		MixerContext.getInstance().getMixerPanel().getCrossfader().setPosition(stroke.getData2());
	}
}
