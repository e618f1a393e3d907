/*
 * Button action that tells the skinning panel to show the card held in its panel field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowCardAction implements ActionListener {

	private SkinningPanel owner;

	ShowCardAction(SkinningPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.setCardPanel(owner.panel);
	}
}
