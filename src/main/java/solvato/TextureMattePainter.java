package solvato;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.jdesktop.swingx.painter.MattePainter;

/**
 * Fills the area with a color and overlays it with a grid texture.
 */
public final class TextureMattePainter extends MattePainter {
	/**
	 * Built on the first paint and reused afterwards, so later changes to the pattern color or the
	 * component foreground are not picked up.
	 */
	private Paint cachedPaint = null;
	private int patternSize = 10;
	private Color patternColor = null;

	public TextureMattePainter(Color fillColor, Color patternColor, int patternSize) {
		super(fillColor);
		this.patternColor = patternColor;
		this.patternSize = patternSize;
	}

	private Paint getPattern(Object source) {
		if (cachedPaint == null) {
			BufferedImage bufImage = new BufferedImage(patternSize, patternSize, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2d = bufImage.createGraphics();
			try {
				// Use the pattern color, or the component's foreground if none is set
				Color c = this.patternColor;
				// If patternColor is null and the source is not a JComponent, c stays null, and
				// Graphics2D ignores setPaint(null).
				if (c == null) {
					if (source instanceof JComponent) {
						c = ((JComponent) source).getForeground();
					}
				}
				g2d.setPaint(c);
				// The rectangle is one pixel larger than the tile, so only its top and left edges
				// land inside. Tiling a 10 px tile gives grid lines at 0, 10, 20 and so on.
				g2d.drawRect(0, 0, patternSize, patternSize);
			} finally {
				g2d.dispose();
			}
			// The anchor at the origin aligns the grid with the painter's coordinate origin.
			cachedPaint = new TexturePaint(bufImage, new Rectangle(0, 0, bufImage.getWidth(), bufImage.getHeight()));
		}
		return cachedPaint;

	}

	/**
	 * {@inheritDoc}
	 */
	protected final void doPaint(Graphics2D g, Object component, int width, int height) {
		// Paint background
		g.setPaint(getFillPaint());
		// The fill comes first; the tile is transparent except for the grid lines, so the fill
		// color shows through the pattern.
		g.fillRect(0, 0, width, height);
		// Set pattern
		g.setPaint(getPattern(component));
		// Draw pattern
		g.fillRect(0, 0, width, height);

	}
}
