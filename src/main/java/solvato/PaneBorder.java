/*
 * Task-pane border that turns antialiasing on, sets the pane's paint colour and draws the title
 * through the inherited paintTitle. It then turns antialiasing off again, and it reports itself
 * opaque.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.jdesktop.swingx.JXTaskPane;

final class PaneBorder extends AbstractPaneBorder {

	// ~ Constructors
	// -----------------------------------------------------------------------------------------------------------------

	PaneBorder(TaskPaneUI taskPaneUI) {
		super(taskPaneUI);
	}

	// ~ Methods
	// -----------------------------------------------------------------------------------------------------------------

	/** {@inheritDoc} */
	@Override
	protected final void paintBorder(JXTaskPane taskPane, Graphics g, int x, int y, int width, int height) {

		Graphics2D g2d = (Graphics2D) g;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); 
		// draw base

		g.setColor(getPaintColor(taskPane));

		g.getColor();
		g.getColor();

		paintTitle(taskPane, g, x);

		// Turned off once the title is drawn so later drawing with this Graphics does not keep the
		// antialiasing hint.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF); 

	}

	/** {@inheritDoc} */
	@Override
	protected final boolean isOpaque() {
		return true;
	}
}
