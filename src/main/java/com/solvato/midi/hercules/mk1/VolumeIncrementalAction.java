/*
 * Nudges the volume of one player's mixer channel by a fixed step of 500 per stroke.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.Channel;
import solvato.MidiAction;

class VolumeIncrementalAction extends MidiAction {
	final ActionMap_HerculesDJConsole console;

	VolumeIncrementalAction(ActionMap_HerculesDJConsole console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke2, int playerId) {
		int data2 = midiStroke2.getData2();

		Channel channel = null;

		// Player id 1 selects part 1; every other id selects part 2.
		if (playerId == 1) {
			channel = MixerContext.getInstance().getChannelMixerPart1().getChannel();
		} else {
			channel = MixerContext.getInstance().getChannelMixerPart2().getChannel();
		}

		// No channel assigned means nothing to adjust.
		if (channel == null) {
			return;
		}

		// Uses a literal 64 rather than data2CenterValue: 0–63 raises and 64 and above lowers, so
		// data2 of 63 raises volume here but would step pitch down in PitchIncrementalAction.
		if (data2 < 64) {
			channel.adjust(500.0D);
		} else
			channel.adjust(-500.0D);
	}
}
