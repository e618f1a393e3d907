/*
 * Skinned button that moves the crossfader to its left end, -1.0, on each click and then deselects
 * itself so it never stays selected.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

/**
 * Puts the crossfader to the left at once.
 */
public final class CfLeftButton extends PlayerComponent implements ActionListener {

	public CfLeftButton(boolean fromWidget) {
		super("mixer,b_cf_left", "cf_left");
		applySkin((fromWidget ? "widgets/widget[@id='fading']/fadingpanel" : "mixer/switchable_panel/fadingpanel")
				+ "/cfButtonsPanel/button[@id='cf_left']");
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Crossfader.getInstance().setPosition(-1.0);
		setSelected(false);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Selection changes are mapped to the button state: ON when selected, OFF otherwise.
		setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}
}
