package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * RoundButtonUI.java
 * Small 16x16 icon button with a translucent rounded highlight on rollover.
 */
public final class RoundButtonUI extends BasicButtonUI {

	private ShapeIcon icon;
	private Color normalColor;
	private Color rolloverColor;
	private AlphaComposite rolloverComposite = null;

	/**
	 * Create rounded button.
	 *
	 * @param filled        not used
	 * @param size          The size of the icon
	 * @param normalColor   The color of the icon and of the rollover highlight
	 * @param rolloverColor The color of the icon in the mouse rollover state
	 * @param r             not used
	 */
	public RoundButtonUI(boolean filled, Dimension size, Color normalColor, Color rolloverColor, float r) {
		super();
		this.normalColor = normalColor;
		this.rolloverColor = rolloverColor;
		this.icon = new ShapeIcon(2, size, normalColor);
		this.rolloverComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3F);
	}


	@Override
	public final void installUI(JComponent c) {
		super.installUI(c);
		// Not opaque, so the parent shows through around the rounded highlight and under its
		// translucent fill.
		c.setOpaque(false);
	}


	/**
	 * Always 16x16 whatever size the icon was given; preferred and maximum return the same, so
	 * layouts cannot stretch the button.
	 */
	@Override
	public final Dimension getMinimumSize(JComponent c) {
		return new Dimension(16, 16);
	}


	@Override
	public final Dimension getPreferredSize(JComponent c) {
		return getMinimumSize(c);
	}


	@Override
	public final Dimension getMaximumSize(JComponent c) {
		return getMinimumSize(c);
	}


	@Override
	public final void paint(Graphics g, JComponent c) {
		JButton b = (JButton) c;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Dimension d = getMinimumSize(c);
		if (b.getModel().isRollover()) {
			g2d.setColor(normalColor);
			g2d.setComposite(rolloverComposite);
			// The composite stays set on g2d, so on rollover the icon below is drawn at 30%
			// opacity too.
			g2d.fillRoundRect(0, 0, d.width, d.height - 1, 6, 6);
			icon.setColor(rolloverColor);
		} else {
			icon.setColor(normalColor);
		}
		// Centers the icon in the real button bounds, e.g. a 16-pixel button and a 10-pixel icon
		// give 8 - 5 = 3.
		int xOff = (b.getWidth() / 2) - icon.getIconWidth() / 2;
		int yOff = (b.getHeight() / 2) - icon.getIconHeight() / 2;
		icon.paintIcon(c, g2d, xOff, yOff);
	}


	@Override
	protected final void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
		icon.paintIcon(c, g, iconRect.x, iconRect.y);
	}
}
