package solvato;

/**
 * How a MarkerSlider animation turns at its end: NORMAL stops, REVERSE runs back to the start.
 */
public enum MarkerDirection {
	NORMAL,
	REVERSE
}
