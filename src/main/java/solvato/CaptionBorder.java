/*
 * Paints an ordinary TitledBorder and then, when a caption background color is set, fills a
 * rectangle behind the caption and draws the caption text again over it.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Titled border whose caption can sit on a filled background.
 */
public class CaptionBorder extends TitledBorder {

	private Color captionBackground;

	public CaptionBorder(Border border, String caption, int justification, int position, Font font, Color color) {
		super(border, caption, justification, position, font, color);
	}

	/**
	 * Only this constructor sets the caption background; the font passed up is null, so getFont(c)
	 * supplies the default title font.
	 */
	public CaptionBorder(Border border, String caption, int justification, int position, Color color, Color background) {
		super(border, caption, justification, position, null, color);
		this.captionBackground = background;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		super.paintBorder(c, g, x, y, width, height);
		// With no background color or no caption text, the border looks like a plain TitledBorder.
		if (captionBackground == null || getTitle() == null || getTitle().isEmpty()) {
			return;
		}
		// The caption is painted again on its background, at the place TitledBorder put it.
		Font font = getFont(c);
		FontMetrics metrics = c.getFontMetrics(font);
		int textWidth = metrics.stringWidth(getTitle());
		// Left justification starts after the edge spacing and text inset; centered, a width of
		// 200 and text 60 wide give left = x + 70; right and trailing mirror the left inset from
		// the far edge.
		int left = x + EDGE_SPACING + TEXT_INSET_H;
		if (getTitleJustification() == CENTER) {
			left = x + (width - textWidth) / 2;
		} else if (getTitleJustification() == RIGHT || getTitleJustification() == TRAILING) {
			left = x + width - textWidth - EDGE_SPACING - TEXT_INSET_H;
		}
		g.setColor(captionBackground);
		// The fill reaches 2 pixels past each side of the text and is one line height tall,
		// measured down from the top edge y.
		g.fillRect(left - 2, y, textWidth + 4, metrics.getHeight());
		g.setFont(font);
		g.setColor(getTitleColor() != null ? getTitleColor() : c.getForeground());
		g.drawString(getTitle(), left, y + metrics.getAscent());
	}
}
