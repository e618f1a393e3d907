package com.solvato.midi.bome;

import solvato.SoundPlayerPanel;

/**
 * Modes of a deck volume slider that can work the master or the headphones (phones) level.
 */
public final class SwitchableVolumeSlider {

	public static final int STATE_PHONES = 1;

	private SwitchableVolumeSlider() {
	}

	/** STATE_PHONES while the deck's channel is on the headphones (its monitor button), else 0. */
	public static int getMode(SoundPlayerPanel deck) {
		return deck.getMixerStrip().getMonitorButton().isSelected() ? STATE_PHONES : 0;
	}
}
