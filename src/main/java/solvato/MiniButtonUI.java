/*
 * Gives a Swing button a small flat look: installDefaults keeps the button, removes its border and
 * content filling and sets a 15 by 15 preferred size, and paint draws a body with softened corners
 * and centers the text using font metrics.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public final class MiniButtonUI extends BasicButtonUI {
	/**
	 * Set by installDefaults; paint reads text, font and size from it rather than from the
	 * component it is given.
	 */
	private AbstractButton button;
	/**
	 * Kept across paints and refetched from the graphics only when the button font changes.
	 */
	private FontMetrics metrics;

	@Override
	public void installDefaults(final AbstractButton b) {
		button = b;
		super.installDefaults(b);
		b.setForeground(Color.black);
		b.setBackground(new Color(0x999999));
		b.setContentAreaFilled(false);
		b.setBorder(null);
		b.setBorderPainted(false);
		b.setPreferredSize(new Dimension(15, 15));
		b.setMinimumSize(new Dimension(0, 0));
		b.setMaximumSize(b.getPreferredSize());
		b.setOpaque(false);
		b.setFont(b.getFont().deriveFont(Font.PLAIN, 10.0F));
		b.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	@Override
	public void paint(final Graphics g, final JComponent c) {
		final Graphics2D g2 = (Graphics2D)g;

		// Background at partial alpha over two overlapping rectangles that leave the corner pixels
		// out.
		g2.setColor(new Color(0x7F000000 + (c.getBackground().getRGB() & 0xFFFFFF), true));
		g2.fillRect(1, 0, c.getWidth() - 2, c.getHeight());
		g2.fillRect(0, 1, c.getWidth(), c.getHeight() - 2);

		// Opaque body inset a further pixel, so the corners stay translucent and look rounded.
		g2.setColor(c.getBackground());
		g2.fillRect(2, 0, c.getWidth() - 4, c.getHeight());
		g2.fillRect(0, 2, c.getWidth(), c.getHeight() - 4);
		g2.fillRect(1, 1, c.getWidth() - 2, c.getHeight() - 2);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setFont(button.getFont());
		// Metrics are taken on the first paint and reused on later paints until the font changes.
		if (metrics == null || !metrics.getFont().equals(button.getFont())) {
			metrics = g2.getFontMetrics();
		}

		// x rounds half the free width; y centers ascent minus descent, e.g. height 15, ascent 9,
		// descent 3 gives (15 + 9 - 3) / 2 = 10.
		final int x = Math.round((button.getWidth() - metrics.stringWidth(button.getText())) / 2.0F);
		final int y = (button.getHeight() + metrics.getAscent() - metrics.getDescent()) / 2;
		g2.setColor(button.getForeground());
		g2.drawString(button.getText(), x, y);
	}
}
