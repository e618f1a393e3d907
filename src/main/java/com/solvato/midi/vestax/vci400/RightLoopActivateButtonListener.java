/*
 * Refreshes the deck 2 function-button LEDs through the owning action map whenever the observed
 * button changes mode, ignoring both the button and its previous state.
 */
package com.solvato.midi.vestax.vci400;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class RightLoopActivateButtonListener implements ButtonModeListener {
	final ActionMap_VestaxVCI_400 owner;

	RightLoopActivateButtonListener(ActionMap_VestaxVCI_400 owner)
	{
		this.owner = owner;
	}

	@Override
	public void buttonModeChanged(ObservableButtonDevice m, ButtonState oldState) {
		owner.refreshFunctionButtonsModeLED(2);
	}
}
