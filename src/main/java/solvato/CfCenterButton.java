/*
 * Skinned button that moves the crossfader to the center position 0.0 on each click and then
 * clears its own selection, so it acts as a momentary push.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

/**
 * Puts the crossfader to the center at once.
 */
public final class CfCenterButton extends PlayerComponent implements ActionListener {

	public CfCenterButton(boolean fromWidget) {
		super("mixer,b_cf_center", "cf_center");
		// fromWidget picks the skin path under the fading widget instead of the mixer's switchable
		// panel.
		applySkin((fromWidget ? "widgets/widget[@id='fading']/fadingpanel" : "mixer/switchable_panel/fadingpanel")
				+ "/cfButtonsPanel/button[@id='cf_center']");
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Crossfader.getInstance().setPosition(0.0);
		setSelected(false);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}
}
