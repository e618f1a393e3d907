/*
 * Toggles the expanded state of the panel that an ExpandButtonUI is installed on whenever its
 * button is clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonClickListener implements ActionListener {
	
	private ExpandButtonUI owner;

	ButtonClickListener(ExpandButtonUI owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.target.toggleExpanded();
	}
	
}
