/*
 * Listener that moves keyboard focus from the quick-search panel to the previous component, but
 * only while the main frame has a focus owner.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FocusBackwardListener implements ActionListener {
	
	private QuickSearchPanel owner;

	FocusBackwardListener(QuickSearchPanel owner) {
		this.owner = owner;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (MainFrame.getInstance().getFocusOwner() != null) {
			owner.transferFocusBackward();
		}
	}
	
}
