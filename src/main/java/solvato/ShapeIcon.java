/*
 * Paints a filled one-color shape at the given position: a down-pointing triangle for
 * TRIANGLE_DOWN, otherwise a circle filling the size box, whose width and height are also the
 * icon's size.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Small icon of a filled shape in one color.
 */
public class ShapeIcon implements Icon {

	/** A triangle pointing down. */
	public static final int TRIANGLE_DOWN = 2;

	private final int shape;
	private final Dimension size;
	private Color color;

	/**
	 * @param shape TRIANGLE_DOWN; any other value gives a circle
	 */
	public ShapeIcon(int shape, Dimension size, Color color) {
		this.shape = shape;
		this.size = size;
		this.color = color;
	}

	/**
	 * The new color applies only from the next paintIcon call.
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy, so antialiasing and color do not stay set on the caller's graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color);
		if (shape == TRIANGLE_DOWN) {
			// Corners are top-left, top-right and bottom middle; at x=0, y=0 with size 10x8 they
			// are (0,0), (10,0) and (5,8).
			g2.fillPolygon(new int[] {x, x + size.width, x + size.width / 2}, new int[] {y, y, y + size.height}, 3);
		} else {
			g2.fillOval(x, y, size.width, size.height);
		}
		g2.dispose();
	}

	public int getIconWidth() {
		return size.width;
	}

	public int getIconHeight() {
		return size.height;
	}
}
