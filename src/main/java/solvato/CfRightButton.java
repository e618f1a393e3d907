/*
 * Skinned button that moves the crossfader to its right end, 1.0, on each click and then deselects
 * itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

/**
 * Puts the crossfader to the right at once.
 */
public final class CfRightButton extends PlayerComponent implements ActionListener {

	public CfRightButton(boolean fromWidget) {
		super("mixer,b_cf_right", "cf_right");
		applySkin((fromWidget ? "widgets/widget[@id='fading']/fadingpanel" : "mixer/switchable_panel/fadingpanel")
				+ "/cfButtonsPanel/button[@id='cf_right']");
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Crossfader.getInstance().setPosition(1.0);
		// Deselecting right after the move leaves the button unselected between clicks; -1.0, 0.0
		// and 1.0 are the left, center and right positions the three crossfader buttons set.
		setSelected(false);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}
}
