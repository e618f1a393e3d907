package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import org.jdom.Element;

/**
 * Settings of one skin element, read by ButtonConfigurer/WidgetBuilder from its &lt;settings&gt;
 * child (x, y, width, height, visible, foreground, background, layoutparams, componentparams).
 * Values the element does not set stay null and are not applied.
 */
public class SkinAttributes {

	public Point location;
	public Dimension size;
	public Boolean visible;
	public Color foreground;
	public Color background;
	public String layoutParams;
	public String componentParams;
	/** The skin element these attributes were read from, if any. */
	public Element skin;

	public SkinAttributes() {
	}

	/**
	 * Reads the attributes of the element at the path in the skin in use.
	 */
	public SkinAttributes(String path) {
		skin = SkinManager.getInstance().getElement(path);
		if (skin != null) {
			ButtonConfigurer.configure(skin, this);
		}
	}

	@Override
	public String toString() {
		return "location:" + location + " - size:" + size + " - visible:" + visible;
	}
}
