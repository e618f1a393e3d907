package solvato;

final class StartupTask
  implements Runnable {
  
	/**
	 * The AppStartup argument is not kept. Running only initializes FeatureFlags.
	 */
	StartupTask(AppStartup as) {}
	
  @Override
	public final void run() {
    FeatureFlags.initialize();
  }
  
}
