/*
 * On every mode change of the observed button, calls the action map's
 * refreshFunctionButtonsModeLED with argument 1; the passed button and state are ignored.
 */
package com.solvato.midi.vestax.vci400;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButtonDevice;

class LeftLoopOutButtonListener implements ButtonModeListener {
	final ActionMap_VestaxVCI_400 outer;

	LeftLoopOutButtonListener(ActionMap_VestaxVCI_400 actionMap) {
		this.outer = actionMap;
	}

	public void buttonModeChanged(ObservableButtonDevice button, ButtonState state) {
		this.outer.refreshFunctionButtonsModeLED(1);
	}
}
