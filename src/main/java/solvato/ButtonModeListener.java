/*
 * Callback told when an observable button device switches to a new state.
 */
package solvato;

public abstract interface ButtonModeListener extends Listener {

	public abstract void buttonModeChanged(ObservableButtonDevice button, ButtonState newState);
}
