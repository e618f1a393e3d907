package solvato;

import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Collapsed bar of a widget that expands it when selected; its look (ExpandButtonUI) shows a
 * single expand button.
 */
public class ExpandablePanel extends JToggleButton {

	public ExpandablePanel(String text) {
		super(text);
	}

	/** Expands a collapsed widget and collapses an expanded one. */
	public void toggleExpanded() {
		doClick();
	}

	/** The widget the bar belongs to; null if it is not in one. */
	public AbstractWidget getParentWidget() {
		return (AbstractWidget) SwingUtilities.getAncestorOfClass(AbstractWidget.class, this);
	}
}
