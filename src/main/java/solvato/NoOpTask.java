package solvato;

/**
 * NOOP -> No ACTION.
 * 
 */
final class NoOpTask implements Runnable {

	/**
	 * Holds no state; running it has no effect.
	 */
	NoOpTask(final NoOpHandler owner) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		//
		// Please note ... nop !!
		//
	}
}
