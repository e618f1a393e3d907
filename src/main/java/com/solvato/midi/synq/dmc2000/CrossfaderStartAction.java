/*
 * At full value, marks this deck's side as being at its end position and starts the deck if its
 * fader start setting is on. Channel 1 pairs with the right setting and channel 2 with the left.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.AppContext;
import solvato.MidiAction;
import solvato.SoundPlayerPanel;

class CrossfaderStartAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	CrossfaderStartAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		if (stroke.getData2() >= dmc.data2MaxValue) {
			SoundPlayerPanel player;
			// If no player resolves, it returns before the end flag is set.
			if ((player = AppContext.getInstance().resolvePlayer(AppContext.getInstance().getPlayer(channelNum)))==null) return;
			dmc.crossfaderOnEndPosition.put(channelNum, true);
			if (channelNum == 1 && MidiPreferences_Synq_DMC2000.getInstance().isFaderstartRight()) {
				player.play();
			} else if (channelNum == 2 && MidiPreferences_Synq_DMC2000.getInstance().isFaderstartLeft()) {
				player.play();
			}
		}
	}
}
