/*
 * Listener that opens the table popup menu for the host's table view, positioned at the panel's
 * menu button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchActionListener implements ActionListener {
	
	private QuickSearchPanel owner;

	SearchActionListener(QuickSearchPanel owner) {
		this.owner = owner;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		TablePopupMenu.getInstance(owner.host.getTableView()).showMenuAt(owner.menuButton);
	}
	
}
