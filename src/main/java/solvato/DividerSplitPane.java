/*
 * Multi-split pane that installs its own divider painter and divider size each time updateUI runs,
 * after the superclass has reinstalled its UI.
 */
package solvato;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

final class DividerSplitPane extends JXMultiSplitPane {

	DividerSplitPane(FileArchivePanel fileArchivePanel, MultiSplitLayout multiSplitLayout) {
		super(multiSplitLayout);
	}

	@Override
	public final void updateUI() {
		super.updateUI();

		SplitDividerPainter dividerPainter = new SplitDividerPainter(this);
		getMultiSplitLayout().setDividerSize(UiColors.DIVIDER_SIZE);
		setDividerPainter(dividerPainter);
	}
}
