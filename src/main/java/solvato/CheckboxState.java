/*
 * Two-value checkbox state, on or off, passed to CheckboxModeListener callbacks.
 */
package solvato;

public enum CheckboxState {

	STATE_ON("on"),
	STATE_OFF("off");

	private CheckboxState(String label) {
	}
}
