package solvato;

import java.awt.Color;

/**
 * Top and bottom color of a vertical gradient.
 */
public final class GradientPair {

	final Color top;
	final Color bottom;

	public GradientPair(Color top, Color bottom) {
		this.top = top;
		this.bottom = bottom;
	}
}
