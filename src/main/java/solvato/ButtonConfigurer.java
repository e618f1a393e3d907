package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

import org.jdom.Element;

/**
 * Reads skin elements and applies them to components. An element carries its layout in a
 * &lt;settings&gt; child (x, y, width, height, visible, foreground, background) and, for buttons,
 * its icons in an &lt;images&gt; child (normal, pressed, rollover, selected, rolloverselected,
 * disabled, disabledselected; paths inside the skin jar). A &lt;player id="n"&gt; child holds
 * settings that apply to player n only.
 */
public final class ButtonConfigurer {

	private ButtonConfigurer() {
	}

	/**
	 * Prepares a skinned button: it shows its rollover image when the mouse is over it.
	 */
	public static void attach(AbstractButton button) {
		button.setRolloverEnabled(true);
	}

	/**
	 * Reads the settings of the element into the attributes. A null element leaves them as they
	 * are.
	 */
	public static void configure(Element element, SkinAttributes attributes) {
		if (element == null) {
			return;
		}
		attributes.skin = element;
		Element settings = element.getChild("settings");
		if (settings == null) {
			return;
		}
		String x = settings.getAttributeValue("x");
		String y = settings.getAttributeValue("y");
		if (x != null && y != null) {
			attributes.location = new Point(Integer.parseInt(x), Integer.parseInt(y));
		}
		String width = settings.getAttributeValue("width");
		String height = settings.getAttributeValue("height");
		if (width != null && height != null) {
			attributes.size = new Dimension(Integer.parseInt(width), Integer.parseInt(height));
		}
		if (settings.getAttributeValue("visible") != null) {
			attributes.visible = Boolean.valueOf(settings.getAttributeValue("visible"));
		}
		if (settings.getAttributeValue("foreground") != null) {
			attributes.foreground = Color.decode(settings.getAttributeValue("foreground"));
		}
		if (settings.getAttributeValue("background") != null) {
			attributes.background = Color.decode(settings.getAttributeValue("background"));
		}
		if (settings.getAttributeValue("layoutparams") != null) {
			attributes.layoutParams = settings.getAttributeValue("layoutparams");
		}
		if (settings.getAttributeValue("componentparams") != null) {
			attributes.componentParams = settings.getAttributeValue("componentparams");
		}
	}

	/**
	 * Like configure(element, attributes), then the settings of the element's
	 * &lt;player id="playerId"&gt; child, if any, override them.
	 */
	public static void configure(Element element, SkinAttributes attributes, int playerId) {
		configure(element, attributes);
		Element player = SkinManager.findChild(element, "player[@id='" + playerId + "']");
		if (player != null) {
			configure(player, attributes);
			attributes.skin = element;
		}
	}

	/**
	 * Applies the attributes that are set to the component: location, size (also as preferred
	 * size), visibility and colors.
	 */
	public static void configure(Component component, SkinAttributes attributes) {
		if (attributes.location != null) {
			component.setLocation(attributes.location);
		}
		if (attributes.size != null) {
			component.setSize(attributes.size);
			component.setPreferredSize(attributes.size);
		}
		if (attributes.visible != null) {
			component.setVisible(attributes.visible.booleanValue());
		}
		if (attributes.foreground != null) {
			component.setForeground(attributes.foreground);
		}
		if (attributes.background != null) {
			component.setBackground(attributes.background);
			if (component instanceof JComponent) {
				((JComponent) component).setOpaque(true);
			}
		}
	}

	public static void apply(AbstractButton button, SkinAttributes attributes) {
		configure((Component) button, attributes);
	}

	/**
	 * Sets the button's icons from the element's &lt;images&gt; child; a button whose updateUI
	 * only skins it gets the look and feel's UI here, without a border, so it takes the size of
	 * its images.
	 */
	public static void apply(Element element, AbstractButton button) {
		if (button.getUI() == null) {
			button.setUI((ButtonUI) UIManager.getUI(button));
			button.setBorder(null);
		}
		Element images = element != null ? element.getChild("images") : null;
		if (images == null) {
			return;
		}
		ImageIcon icon;
		if ((icon = icon(images, "normal")) != null) {
			button.setIcon(icon);
		}
		if ((icon = icon(images, "pressed")) != null) {
			button.setPressedIcon(icon);
		}
		if ((icon = icon(images, "rollover")) != null) {
			button.setRolloverIcon(icon);
		}
		if ((icon = icon(images, "selected")) != null) {
			button.setSelectedIcon(icon);
		}
		if ((icon = icon(images, "rolloverselected")) != null) {
			button.setRolloverSelectedIcon(icon);
		}
		if ((icon = icon(images, "disabled")) != null) {
			button.setDisabledIcon(icon);
		}
		if ((icon = icon(images, "disabledselected")) != null) {
			button.setDisabledSelectedIcon(icon);
		}
	}

	private static ImageIcon icon(Element images, String name) {
		String path = images.getAttributeValue(name);
		if (path == null) {
			return null;
		}
		URL url = SkinManager.getInstance().getResourceUrl(path);
		return ImageLoader.loadIcon(url);
	}

	/**
	 * Reads and applies the element's settings to the component, and its images if the component
	 * is a button. Returns the settings read, null for a null element.
	 */
	public static SkinAttributes configure(Element element, Component component) {
		if (element == null) {
			return null;
		}
		SkinAttributes attributes = new SkinAttributes();
		configure(element, attributes);
		configure(component, attributes);
		if (component instanceof AbstractButton) {
			apply(element, (AbstractButton) component);
		}
		return attributes;
	}

	/**
	 * Visibility of the element per main panel, from its &lt;visibility panel=".." visible=".."/&gt;
	 * children: panel name to Boolean.
	 */
	public static HashMap readVisibilityMap(Element element) {
		HashMap map = new HashMap();
		for (Element visibility : (List<Element>) element.getChildren("visibility")) {
			map.put(visibility.getAttributeValue("panel"), Boolean.valueOf(visibility.getAttributeValue("visible")));
		}
		return map;
	}
}
