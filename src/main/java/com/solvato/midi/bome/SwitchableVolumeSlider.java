package com.solvato.midi.bome;

/**
 * Modes of a deck volume slider that can work the master or the headphones (phones) level.
 */
public final class SwitchableVolumeSlider {

	public static final int STATE_PHONES = 1;

	private SwitchableVolumeSlider() {
	}
}
