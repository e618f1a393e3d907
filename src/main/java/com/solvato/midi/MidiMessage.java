package com.solvato.midi;

/**
 * Value limits and LED states of the controller messages.
 */
public final class MidiMessage {

	/** Highest value of a potentiometer (7-bit data byte). */
	public static final int POTI_MAX_VALUE = 127;

	/** Highest value of the PFL mix potentiometer. */
	public static final int PLF_POTI_MAX_VALUE = 127;

	public static final int LED_OFF = 0;

	public static final boolean LED_FLASH = true;

	/** How long (ms) an important sign stays on the controller display. */
	public static final long VISUALISATION_TIME_ON_IMPORTANT_SIGN = 2000;

	private MidiMessage() {
	}
}
