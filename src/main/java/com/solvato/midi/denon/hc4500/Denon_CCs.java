package com.solvato.midi.denon.hc4500;

/**
 * Data2 values the HC4500 sends for its buttons.
 */
public final class Denon_CCs {

	public static final int BUT_PRESSED = 0x40;
	public static final int BUT_RELEASED = 0x00;

	private Denon_CCs() {
	}
}
