package solvato;

import java.awt.Graphics2D;

import org.jdesktop.swingx.JXMultiSplitPane.DividerPainter;
import org.jdesktop.swingx.MultiSplitLayout.Divider;

/**
 * Paints a divider only while it is the pane's active divider, continuous layout is off and it is
 * visible. All other dividers are left unpainted.
 */
final class SplitDividerPainter extends DividerPainter {

	private DividerSplitPane superPane;

	SplitDividerPainter(DividerSplitPane superPane) {
		this.superPane = superPane;
	}

	// width and height are relative to the division which is painted.
	// divider is the divider object associated with the division. Use it
	// to determine the divider's orientation, state, etc
	protected final void doPaint(Graphics2D g, Divider divider, int width, int height) {
		Divider comp = divider;
		if (comp == superPane.activeDivider() && !superPane.isContinuousLayout() && comp.isVisible()) {
			if (comp.isVertical()) {
				g.setColor(UiColors.DIVIDER_COLOR);
				g.fillRect(0, 0, width, height);

				g.setColor(UiColors.DIVIDER_COLOR.brighter().brighter());
				// The grip is a 1x5 strip 10 pixels above centre; a 6x100 divider gets it at x=3,
				// y=40.
				g.fillRect((width / 2) + 0, (height / 2) + -10, 1, 5);
			} else {
				g.setColor(UiColors.DIVIDER_COLOR);
				g.fillRect(0, 0, width, height);

				g.setColor(UiColors.DIVIDER_COLOR.brighter().brighter());
				g.fillRect((width / 2) + -10, (height / 2) + 0, 5, 1);
			}
		} else {
			return;
		}
	}

}
