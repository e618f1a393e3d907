package solvato;

import java.awt.Container;

import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

/**
 * Lays out panels from their skin element: the &lt;settings&gt; child gives position, size and
 * colors (see ButtonConfigurer) and, for MigLayout panels, the layout constraints
 * (layoutparams, colparams, rowparams).
 */
public final class WidgetBuilder {

	private WidgetBuilder() {
	}

	public static void readAttributes(Element element, SkinAttributes attributes) {
		ButtonConfigurer.configure(element, attributes);
	}

	public static void applyAttributes(JComponent component, SkinAttributes attributes) {
		ButtonConfigurer.configure(component, attributes);
	}

	/**
	 * Applies the element to the panel. A null element leaves the panel as it is.
	 */
	public static void applySkin(Element element, Container panel) {
		if (element == null) {
			return;
		}
		SkinAttributes attributes = new SkinAttributes();
		readAttributes(element, attributes);
		ButtonConfigurer.configure(panel, attributes);
		Element settings = element.getChild("settings");
		if (settings != null && panel.getLayout() instanceof MigLayout) {
			MigLayout layout = (MigLayout) panel.getLayout();
			if (settings.getAttributeValue("layoutparams") != null) {
				layout.setLayoutConstraints(settings.getAttributeValue("layoutparams"));
			}
			if (settings.getAttributeValue("colparams") != null) {
				layout.setColumnConstraints(settings.getAttributeValue("colparams"));
			}
			if (settings.getAttributeValue("rowparams") != null) {
				layout.setRowConstraints(settings.getAttributeValue("rowparams"));
			}
		}
	}
}
