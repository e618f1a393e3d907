package solvato;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Borders of the panels of dialogs and settings pages. The component the border is made for gives
 * the font of the title.
 */
public final class PanelBorders {

	private PanelBorders() {
	}

	/** An etched border with the title in the component's font (the label font without one), bold. */
	public static Border createTitledBorder(String title, JComponent component) {
		Font font = component != null ? component.getFont() : UIManager.getFont("Label.font");
		return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title, TitledBorder.LEADING,
				TitledBorder.DEFAULT_POSITION, font.deriveFont(Font.BOLD));
	}

	/** A titled border with the title in the given color and font size. */
	public static Border createTitledBorder(String title, JComponent component, Color titleColor, float fontSize) {
		return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title, TitledBorder.LEADING,
				TitledBorder.DEFAULT_POSITION, component.getFont().deriveFont(Font.BOLD, fontSize), titleColor);
	}

	public static Border titled(String title, JComponent component) {
		return createTitledBorder(title, component);
	}

	public static Border titled(String title, JComponent component, Color titleColor) {
		return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title, TitledBorder.LEADING,
				TitledBorder.DEFAULT_POSITION, component.getFont().deriveFont(Font.BOLD), titleColor);
	}

	public static Border createBorder(String title, JComponent component) {
		return createTitledBorder(title, component);
	}

	/** An etched border without title. */
	public static Border createBorder(JComponent component) {
		return BorderFactory.createEtchedBorder();
	}

	/** Empty space: <code>outer</code> around and <code>inner</code> inside an etched line. */
	public static Border createInsetBorder(JComponent component, Insets outer, Insets inner) {
		return BorderFactory.createCompoundBorder(
				BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(outer.top, outer.left, outer.bottom, outer.right),
						BorderFactory.createEtchedBorder()),
				BorderFactory.createEmptyBorder(inner.top, inner.left, inner.bottom, inner.right));
	}
}
