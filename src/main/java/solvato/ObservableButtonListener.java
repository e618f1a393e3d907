package solvato;

/**
 * Button listener that is told which button changed and its new state: 1 when it is on, else 0.
 */
public abstract class ObservableButtonListener implements ButtonModeListener {

	public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState) {
		observableButtonStateChanged(button instanceof ObservableButton ? (ObservableButton) button : null);
		observableButtonStateChanged(newState == ButtonState.STATE_ON ? 1 : 0);
	}

	public void observableButtonStateChanged(ObservableButton sender) {
		onButtonStateChange(sender);
	}

	public void observableButtonStateChanged(int identification) {
	}

	public void onButtonStateChange(ObservableButton button) {
	}
}
