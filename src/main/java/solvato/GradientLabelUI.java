package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Paints a label on a background that runs from one colour at the top to another at the bottom,
 * with the text in a colour of its own.
 */
final class GradientLabelUI extends BasicLabelUI {

	private final Color top;
	private final Color bottom;
	private final Color text;

	GradientLabelUI(Color top, Color bottom, Color text) {
		this.top = top;
		this.bottom = bottom;
		this.text = text;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(new GradientPaint(0, 0, top, 0, c.getHeight(), bottom));
		g2.fillRect(0, 0, c.getWidth(), c.getHeight());
		g2.dispose();
		c.setForeground(text);
		super.paint(g, c);
	}
}
