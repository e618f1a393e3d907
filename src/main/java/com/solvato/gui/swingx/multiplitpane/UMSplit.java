package com.solvato.gui.swingx.multiplitpane;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * A split of a multi split layout that belongs to that layout.
 */
public class UMSplit extends MultiSplitLayout.Split {

	private MultiSplitLayout layout;

	/** For the stored layouts, which SplitLayoutXml writes and reads as beans */
	public UMSplit() {
	}

	public UMSplit(MultiSplitLayout layout) {
		this.layout = layout;
	}

	/** The layout the split belongs to */
	public final MultiSplitLayout getLayout() {
		return layout;
	}
}
