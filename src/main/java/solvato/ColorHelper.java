package solvato;

import java.awt.Color;

/**
 * Converts colours to and from "r,g,b,a" strings.
 */
public final class ColorHelper {

	private ColorHelper() {
	}

	/**
	 * @param withAlpha append the alpha value
	 * @return e.g. "255,0,0" or "255,0,0,128"
	 */
	public static String formatColor(Color color, boolean withAlpha) {
		String text = color.getRed() + "," + color.getGreen() + "," + color.getBlue();
		return withAlpha ? text + "," + color.getAlpha() : text;
	}

	/** Parses "r,g,b" or "r,g,b,a"; null if the text is no colour */
	public static Color parseColor(String text) {
		String[] parts = text.split(",");
		try {
			int r = Integer.parseInt(parts[0].trim());
			int g = Integer.parseInt(parts[1].trim());
			int b = Integer.parseInt(parts[2].trim());
			int a = parts.length > 3 ? Integer.parseInt(parts[3].trim()) : 255;
			return new Color(r, g, b, a);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
