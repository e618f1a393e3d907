package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Border of a task pane that draws its title bar; subclasses paint it.
 */
public abstract class AbstractPaneBorder implements Border {

	protected final TaskPaneUI ui;

	protected AbstractPaneBorder(TaskPaneUI ui) {
		this.ui = ui;
	}

	protected abstract void paintBorder(JXTaskPane taskPane, Graphics g, int x, int y, int width, int height);

	protected abstract boolean isOpaque();

	public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		paintBorder((JXTaskPane) c, g, x, y, width, height);
	}

	public final Insets getBorderInsets(Component c) {
		return new Insets(ui.getTitleHeight(c), 0, 0, 0);
	}

	public final boolean isBorderOpaque() {
		return isOpaque();
	}

	/** The title color: the pane's foreground, dimmed while the pane is disabled. */
	protected Color getPaintColor(JXTaskPane taskPane) {
		return taskPane.isEnabled() ? taskPane.getForeground() : Color.gray;
	}

	/**
	 * Draws the pane's title in the current color, starting at x and centered in the title bar.
	 */
	protected void paintTitle(JXTaskPane taskPane, Graphics g, int x) {
		if (taskPane.getTitle() == null) {
			return;
		}
		g.setFont(taskPane.getFont());
		FontMetrics metrics = g.getFontMetrics();
		int titleHeight = ui.getTitleHeight(taskPane);
		g.drawString(taskPane.getTitle(), x + 4, (titleHeight - metrics.getHeight()) / 2 + metrics.getAscent());
	}
}
