package solvato;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Sets up one scroll bar of a scroll pane: it scrolls by 16 pixels per step and shows only when
 * needed.
 */
final class ScrollBarHandler {

	ScrollBarHandler(JScrollPane pane, int orientation) {
		JScrollBar bar = orientation == JScrollBar.VERTICAL ? pane.getVerticalScrollBar() : pane.getHorizontalScrollBar();
		bar.setUnitIncrement(16);
		if (orientation == JScrollBar.VERTICAL) {
			pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		} else {
			pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		}
	}
}
