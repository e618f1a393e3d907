package solvato;

final class StartupTask
  implements Runnable {
  
	/**
	 * The controller argument is not kept. Running only initializes FeatureFlags.
	 */
	StartupTask(StartupController as) {}
	
  @Override
	public final void run() {
    FeatureFlags.initialize();
  }
  
}
