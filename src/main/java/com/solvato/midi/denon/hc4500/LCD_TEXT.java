package com.solvato.midi.denon.hc4500;

/**
 * A character as the HC4500 display takes it: the ASCII code split into its high (msb) and low
 * (lsb) four bits. Only printable ASCII can be shown.
 */
public class LCD_TEXT {

	public static final LCD_TEXT CHAR_SPACE = new LCD_TEXT(' ');

	public final int msb;
	public final int lsb;

	private LCD_TEXT(char c) {
		this.msb = (c >> 4) & 0x0F;
		this.lsb = c & 0x0F;
	}

	/**
	 * The display character for c, or null when the display cannot show it.
	 */
	public static LCD_TEXT getCh(char c) {
		if (c < 0x20 || c > 0x7E) {
			return null;
		}
		return c == ' ' ? CHAR_SPACE : new LCD_TEXT(c);
	}

	/**
	 * The display character for the first char of s, or null for an empty string.
	 */
	public static LCD_TEXT getCh(String s) {
		if (s == null || s.length() == 0) {
			return null;
		}
		return getCh(s.charAt(0));
	}
}
