package com.solvato.gui.swingx.multiplitpane;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * A split of a multi split layout that belongs to that layout.
 */
public class UMSplit extends MultiSplitLayout.Split {

	private final MultiSplitLayout layout;

	public UMSplit(MultiSplitLayout layout) {
		this.layout = layout;
	}

	/** The layout the split belongs to */
	public final MultiSplitLayout getLayout() {
		return layout;
	}
}
