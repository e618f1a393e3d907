package solvato;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Split layout of the middle console's widget containers; its model is set by the console.
 */
public class ConsoleSplitLayout extends MultiSplitLayout {

	public ConsoleSplitLayout() {
		super();
	}
}
