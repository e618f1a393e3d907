package solvato;

import java.time.LocalTime;

/**
 * Receives the ticks of a TickListener.
 */
public abstract class TickHandler {

	public abstract void tick();

	/** The current time of day in milliseconds since midnight. */
	public static long getTimeOffset() {
		return LocalTime.now().toNanoOfDay() / 1000000L;
	}
}
