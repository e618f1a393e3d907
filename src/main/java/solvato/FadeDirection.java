package solvato;

/**
 * Direction of a fade: FORWARD runs from 0 to 1, BACKWARD from 1 to 0.
 */
public enum FadeDirection {
	FORWARD,
	BACKWARD
}
