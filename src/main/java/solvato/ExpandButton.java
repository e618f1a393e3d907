/*
 * A small round button styled with its ExpandButtonUI owner's gray color.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;

import org.jdesktop.swingx.JXButton;

final class ExpandButton extends JXButton {
	
	private ExpandButtonUI owner;

	ExpandButton(ExpandButtonUI owner) {
		this.owner = owner;
		updateUI();
	}

	public final void updateUI() {
		// The superclass constructor calls updateUI before owner is set, so that first call
		// returns early; the constructor calls it again once owner is assigned.
		if (this.owner == null) {
			return;
		}
		RoundButtonUI ui = new RoundButtonUI(true, new Dimension(10, 6),
				this.owner.grayColor, new Color(12303291), 0.3F);

		setUI(ui);
	}
	
}
