/*
 * Border that draws a one-pixel rectangle in a color that can be changed later; a change repaints
 * the owner so the new color shows.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * One pixel line around a component in a settable color.
 */
public class ColoredBorder extends AbstractBorder {

	private final Component owner;
	private Color borderColor = Color.gray;

	public ColoredBorder(Component owner) {
		this.owner = owner;
	}

	public void setBorderColor(Color color) {
		borderColor = color;
		owner.repaint();
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(borderColor);
		// Subtracting one keeps the line inside the one-pixel insets; a 100 by 40 area is outlined
		// from x to x + 99.
		g.drawRect(x, y, width - 1, height - 1);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(1, 1, 1, 1);
	}
}
