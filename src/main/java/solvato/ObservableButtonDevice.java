/*
 * Lets callers add and remove ButtonModeListener objects on a player device, read its ButtonState
 * and push that state to the listeners.
 */
package solvato;

public abstract interface ObservableButtonDevice extends PlayerDevice {

	public abstract void addObservableButtonListener(ButtonModeListener listener);

	public abstract boolean removeObservableButtonListener(ButtonModeListener listener);

	public abstract void notifyObservableButtonListeners();

	public abstract ButtonState getObservableButtonState();
}
