package solvato;

/**
 * What a MarkerSlider animation does when it ends. HOLD keeps the last value.
 */
public enum EndMode {
	HOLD
}
