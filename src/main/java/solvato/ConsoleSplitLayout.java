package solvato;

import java.awt.Container;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Split layout of the middle console's widget containers; its model is set by the console.
 */
public class ConsoleSplitLayout extends MultiSplitLayout {

	public ConsoleSplitLayout() {
		super();
	}

	/**
	 * Dividers placed by the user or a stored layout (not floating) are laid out only while the
	 * console shows: hidden with the decks in the archive view, it has its preferred height, and a
	 * layout there would shrink them to that height for good.
	 */
	@Override
	public void layoutContainer(Container parent) {
		if (parent.isShowing() || getFloatingDividers()) {
			super.layoutContainer(parent);
		}
	}
}
