/*
 * Button states, each holding a lowercase text label that getLabel returns.
 */
package solvato;

public enum ButtonState {

	STATE_ON("on"), 
	STATE_OFF("off"), 
	STATE_PAUSE("pause"), 
	STATE_CLICKED("clicked");

	private String label;

	private ButtonState(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return this.label;
	}
}
