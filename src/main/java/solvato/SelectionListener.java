/*
 * Keeps the skin panel's apply and remove buttons in step with the table selection: apply follows
 * the panel's own check, and remove needs at least one selected row.
 */
package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener implements ListSelectionListener {

	private SkinningPanel owner;

	SelectionListener(SkinningPanel owner) {
		this.owner = owner;
	}

	public final void valueChanged(ListSelectionEvent e) {
		owner.applyButton.setEnabled(owner.canApplySelectedSkin());
		owner.removeButton.setEnabled(owner.skinTable.getSelectedRowCount()>0);
	}
}
