/*
 * Task-pane UI that keeps the pane and its content pane non-opaque, installs a bold 11.5-point
 * title font and the local PaneBorder, and gives the content pane no border. The title height
 * grows beyond the 24-pixel default to fit a pane-specific font or the icon.
 */
package solvato;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.FontUIResource;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.plaf.basic.BasicTaskPaneUI;

public final class TaskPaneUI extends BasicTaskPaneUI {

	/**
	 * Maximum of {@link BasicTaskPaneUI#titleHeight}, icon height plus 8 and
	 * text height
	 * 
	 */
	@Override
	protected final int getTitleHeight(Component c) {
		if (c instanceof JXTaskPane) {
			JXTaskPane p = (JXTaskPane) c;
			Font f = p.getFont();
			int h = titleHeight;
			// A FontUIResource comes from the look and feel, so only a font set directly on the
			// pane can raise the height.
			if (f != null && !(f instanceof FontUIResource)) {
				FontMetrics metrics = p.getFontMetrics(f);
				h = Math.max(h, metrics.getHeight());
			}
			Icon ico = p.getIcon();
			if (ico != null) {
				// Adds 8 pixels of padding to the icon height: a 16-pixel icon still gives 24,
				// while a 20-pixel icon gives 28.
				h = Math.max(h, ico.getIconHeight()+8);
			}
			((JXTaskPane)c).setOpaque(false);
			return h;
		}
		return titleHeight;
	}

	@Override
	protected final void installDefaults() {
		// This is the floor that getTitleHeight starts from.
		titleHeight = 24;
		LookAndFeel.installProperty(group, "opaque", Boolean.FALSE);
		group.setBorder(createPaneBorder());
		((JComponent) group.getContentPane()).setBorder(createContentPaneBorder());
		Font titleFont = UIManager.getFont("Label.font").deriveFont(
				Font.BOLD, 11.5f);
		// Stored in UIManager first so that installColorsAndFont finds it under TaskPane.font;
		// this changes the global default as well.
		UIManager.put("TaskPane.font", titleFont);
		LookAndFeel.installColorsAndFont(group, "TaskPane.background",
				"TaskPane.foreground", "TaskPane.font");
		LookAndFeel.installColorsAndFont((JComponent) group
				.getContentPane(), "TaskPane.background",
				"TaskPane.foreground", "TaskPane.font");
		((JComponent) group.getContentPane()).setOpaque(false);
		group.setOpaque(false);
	}

	@Override
	protected final Border createPaneBorder() {
		return new solvato.PaneBorder(this);
	}

	@Override
	protected final Border createContentPaneBorder() {
		return null;
	}
}
