/*
 * Holds tap-timing state: a RateEstimator sized 8 * 25 = 200 that needs 2 samples, plus counters
 * that reset() returns to the start.
 */
package solvato;

public final class SampleWindow {
	RateEstimator window;
	
	long lastTime;
	public double average;
	
	boolean ready = true;
	

	int count;

	public SampleWindow() {
		window = new RateEstimator(8 * 25);
		window.minSamples = 2;
	}

	public final void reset() {
		count = 0;
		lastTime = 0;
		window.clear();
		ready = true;
	}

}
