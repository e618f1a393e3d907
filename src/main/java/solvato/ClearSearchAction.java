/*
 * Swing action that clears the owning quick-search panel's text while keeping focus there; when
 * the field is already empty it does nothing, so no clear call is made.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ClearSearchAction extends AbstractAction {
	
	private QuickSearchPanel owner;

	ClearSearchAction(QuickSearchPanel owner) {
		super();
		this.owner = owner;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.searchField.getText().length() > 0) {
			owner.clearLiveSearchKeepFocus();
		}
	}
	
}
