/*
 * Class with no state; the byte constructor only delegates to the no-argument one.
 */
package solvato;

public class Placeholder {

	Placeholder() {
	}

	Placeholder(byte marker) {
		this();
	}
	
}
