package com.solvato.midi.denon.hc4500;

/**
 * The 24 character cells of the HC4500 display, 12 per line. Each cell is written with two
 * control changes: the cell's msb controller (1..24) takes the high half of the character and its
 * lsb controller, 32 higher, the low half.
 */
public class LCD_DIGITS {

	public static final int DIGIT_COUNT = 24;

	public final int msb;
	public final int lsb;

	private LCD_DIGITS(int msb, int lsb) {
		this.msb = msb;
		this.lsb = lsb;
	}

	/**
	 * Cell 1..24, or null for any other number.
	 */
	public static LCD_DIGITS getDigit(int digit) {
		if (digit < 1 || digit > DIGIT_COUNT) {
			return null;
		}
		return new LCD_DIGITS(digit, digit + 32);
	}
}
