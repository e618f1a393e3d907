package solvato;

/**
 * Button listener that is told which button changed.
 */
public abstract class ObservableButtonListener implements ButtonModeListener {

	public void buttonModeChanged(ObservableButton2 button, ButtonState newState) {
		onButtonStateChange(button instanceof ObservableButton ? (ObservableButton) button : null);
	}

	public void onButtonStateChange(ObservableButton button) {
	}
}
