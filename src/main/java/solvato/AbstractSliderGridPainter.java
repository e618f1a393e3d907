package solvato;

import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JSlider;

/**
 * Paints the scale of a slider into images: primaryComponent is drawn directly,
 * secondaryComponent is the double buffer; the thumb and track images give the insets.
 */
public abstract class AbstractSliderGridPainter {

	protected final JSlider slider;
	protected BufferedImage primaryComponent;
	protected BufferedImage secondaryComponent;
	protected BufferedImage thumbComponent;
	protected BufferedImage trackComponent;
	protected Map<RenderingHints.Key, Object> renderingHints = new HashMap<RenderingHints.Key, Object>();
	protected Color background = UiColors.BACKGROUND;
	protected Color gridColor = UiColors.DIVIDER_COLOR;

	public AbstractSliderGridPainter(JSlider slider) {
		this.slider = slider;
		int width = Math.max(1, slider.getPreferredSize().width);
		int height = Math.max(1, slider.getPreferredSize().height);
		primaryComponent = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		secondaryComponent = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		thumbComponent = new BufferedImage(width, 1, BufferedImage.TYPE_INT_ARGB);
		trackComponent = new BufferedImage(width, 1, BufferedImage.TYPE_INT_ARGB);
		renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	}

	/** Paints the scale into the double buffer (true) or directly (false). */
	public abstract void paintGrid(boolean doubleBuffer);

	/** The y coordinate of the value on a vertical slider of the images' height. */
	protected int yPositionForValue(int value) {
		int height = primaryComponent.getHeight() - thumbComponent.getHeight();
		int range = Math.max(1, slider.getMaximum() - slider.getMinimum());
		return thumbComponent.getHeight() / 2 + height - (value - slider.getMinimum()) * height / range;
	}
}
