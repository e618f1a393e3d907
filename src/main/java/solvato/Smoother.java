package solvato;

/**
 * Smooths a rate (such as frames per second) over a time window.
 */
public final class Smoother {

	/** Length of the window in milliseconds. */
	private final double window;

	public Smoother(double window) {
		this.window = window;
	}
}
