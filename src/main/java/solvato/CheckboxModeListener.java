/*
 * Callback given the player device and its new checkbox state.
 */
package solvato;

public abstract interface CheckboxModeListener {

	public abstract void checkboxModeChanged(PlayerDevice sourcePlayerDevice, CheckboxState newState);
}
