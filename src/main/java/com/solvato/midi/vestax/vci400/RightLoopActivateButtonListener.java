package com.solvato.midi.vestax.vci400;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButton2;

class RightLoopActivateButtonListener implements ButtonModeListener {
	final ActionMap_VestaxVCI_400 owner;

	RightLoopActivateButtonListener(ActionMap_VestaxVCI_400 owner)
	{
		this.owner = owner;
	}

	@Override
	public void buttonModeChanged(ObservableButton2 m, ButtonState oldState) {
		owner.refreshFunctionButtonsModeLED(2);
	}
}
