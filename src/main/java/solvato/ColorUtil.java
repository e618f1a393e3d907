package solvato;

import java.awt.Color;

/**
 * Colour helpers.
 */
final class ColorUtil {

	private ColorUtil() {
	}

	/**
	 * Hex digits of the colour, e.g. "ff8000"; with alpha the alpha byte comes first.
	 */
	static String toHex(Color color, boolean withAlpha) {
		if (withAlpha) {
			return String.format("%08x", color.getRGB());
		}
		return String.format("%06x", color.getRGB() & 0xffffff);
	}
}
