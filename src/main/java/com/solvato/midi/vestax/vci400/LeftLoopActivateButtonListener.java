/*
 * Whenever the observed button's mode changes, asks the owner to refresh the function-button mode
 * LED with argument 1; the button and old state are not used.
 */
package com.solvato.midi.vestax.vci400;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class LeftLoopActivateButtonListener implements ButtonModeListener {
	final ActionMap_VestaxVCI_400 owner;
	
	LeftLoopActivateButtonListener(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void buttonModeChanged(ObservableButtonDevice m, ButtonState oldState) {
		owner.refreshFunctionButtonsModeLED(1);
	}
}
