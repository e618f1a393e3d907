/*
 * Measures time from start(), in milliseconds by default or with System.nanoTime when built with
 * true. lap and mark print a label and restart the clock. stop records the end time for
 * getElapsedTime. elapsed() also writes stopTime, so calling it overwrites any end time set by
 * stop().
 */
package solvato;

public final class Stopwatch {

	private long startTime;
	private long stopTime;

	private boolean useNanos = false;

	public Stopwatch() {
	}

	public Stopwatch(boolean nanos) {
		useNanos = nanos;
	}

	public final void start() {
		if (useNanos) {
			startTime = System.nanoTime();
		} else {
			startTime = System.currentTimeMillis();
		}
	}

	public final void lap(String label) {
		System.out.println(label);
		start();
	}

	public final void mark(String label) {
		lap(label);
	}

	public final void stop() {
		if (useNanos) {
			stopTime = System.nanoTime();
		} else {
			stopTime = System.currentTimeMillis();
		}
	}

	/**
	 * @return The time from the last start to stop(), in milliseconds.
	 */
	public final long getElapsedTime() {
		// Nanoseconds are divided down, so 2,500,000 ns becomes 2 ms.
		return useNanos ? (stopTime - startTime) / 1000000L : stopTime - startTime;
	}

	public final void printElapsed(String label) {
		// This call only refreshes stopTime, and formatElapsed measures again.
		elapsed();
		System.out.println(label + " - Duration: " + formatElapsed());
	}

	public final String formatElapsed() {
		if (useNanos) {
			// elapsed() returns nanoseconds in this mode, so convert them to milliseconds here.
			long elapsed = elapsed();
			return "[" + String.valueOf(elapsed / 1000000L) + " ms]";
		}
		return "[" + String.valueOf(elapsed()) + " ms]";
	}

	/**
	 * @return The time since the last start, in milliseconds or, if enabled, in nanoseconds.
	 */
	public final long elapsed() {
		if (useNanos) {
			stopTime = System.nanoTime();
		} else {
			stopTime = System.currentTimeMillis();
		}
		return stopTime - startTime;
	}
}
