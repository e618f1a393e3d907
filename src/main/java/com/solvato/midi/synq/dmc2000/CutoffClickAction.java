/*
 * Turns a quick press and release into a toggle of the mixer channel's cutoff button. A press
 * stores its time per channel in cutoffClickTime, and the release reads it back.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import solvato.PlayerComponent;

class CutoffClickAction extends MidiAction {
	final ActionMap_Synq_DMC2000 dmc;
	CutoffClickAction(ActionMap_Synq_DMC2000 dmc) {
		this.dmc = dmc;
	}

	public void actionPerformed(MidiStroke stroke, int channelNum) {
		long now = System.currentTimeMillis();
		long lastClick = 0;

		if (stroke.getData2() > dmc.data2CenterValue) {
			dmc.cutoffClickTime.put(channelNum, now);
			return;
		}

		// On release the gap decides: a press at 1000 ms and a release at 1200 ms give 200, under
		// 250, and toggle; a release at 1300 ms does nothing.
		if (dmc.cutoffClickTime.get(channelNum) != null) {
			lastClick = (Long)dmc.cutoffClickTime.get(channelNum);
			// Resetting to -1 puts any later release without a new press far outside the window.
			dmc.cutoffClickTime.put(channelNum, -1L);
		}
		// 0.25 sec
		if ((now - lastClick ) < 250) {
			PlayerComponent pc = null;
			// Every channel other than 1 uses mixer channel 2.
			if (channelNum == 1) {
				pc = MixerContext.getInstance().getMixerChannel1().getCutoffButton();
			} else {
				pc = MixerContext.getInstance().getMixerChannel2().getCutoffButton();
			}

			if (pc!=null) {
				pc.setSelected(!pc.isSelected());
			}
		}
	}
}
