/*
 * Draws a tap flash: a radial gradient circle of radius 40 at the panel centre, shown only while
 * the owner's tapped flag is set. Its opacity comes from the owner's flashAlpha, which
 * FadeAnimationListener updates.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;

import org.jdesktop.swingx.JXPanel;

final class RadialGlowPanel extends JXPanel {

	private float[] fractions;
	private Color[] colors;

	private BpmTapDialog owner;

	RadialGlowPanel(BpmTapDialog owner, float[] fractions, Color[] colors) {
		super();
		this.owner = owner;
		this.fractions = fractions;
		this.colors = colors;
	}

	@Override
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (fractions != null && colors != null) {
			if (owner.tapped == true) {

				final Graphics2D g2 = (Graphics2D) g;

				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

				final Composite original = g2.getComposite();
				// With a width of 200 and a height of 100, the gradient is centred at (100, 50)
				// and reaches its last colour 40 pixels out.
				g2.setPaint(new RadialGradientPaint(getWidth() / 2,
						getHeight() / 2, 40, fractions, colors,
						MultipleGradientPaint.CycleMethod.NO_CYCLE));

				final AlphaComposite ac = AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, owner.flashAlpha);
				g2.setComposite(ac);

				// An 81-pixel oval from centre minus 40 covers the gradient's full 40-pixel radius
				// on each side, for example starting at (60, 10) for a 200x100 panel.
				g2.fillOval(getWidth() / 2 - 40, getHeight() / 2 - 40, 81, 81);

				// Restoring the composite keeps later painting with this Graphics from being
				// faded.
				g2.setComposite(original);
			}
		}
	}
}
