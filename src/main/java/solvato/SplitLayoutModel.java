package solvato;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Layout of the file archive panel's columns. Hidden columns take no space.
 */
public final class SplitLayoutModel extends MultiSplitLayout {

	public SplitLayoutModel() {
		setLayoutByWeight(true);
	}
}
