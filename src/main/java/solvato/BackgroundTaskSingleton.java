/*
 * Single BackgroundTask whose task is a BackgroundTaskRunnable; getTask hands the base class that
 * runnable, which saves CueRegistry changes when run.
 */
package solvato;

import java.util.logging.Logger;

public final class BackgroundTaskSingleton extends BackgroundTask {

	private final Runnable task;
	
	private static BackgroundTaskSingleton instance;
	
	public static BackgroundTaskSingleton getInstance() {
		
		// The instance is created on the first call; every later call returns that same object.
		if(instance == null) {
			
			instance = new BackgroundTaskSingleton();
		}
		
		return instance;
	}
	
	private BackgroundTaskSingleton() {
		
		Logger.getLogger(getClass().getName());
		
		this.task = new BackgroundTaskRunnable(this);
	}

	@Override
	protected final Runnable getTask() {
		
		return this.task;
	}
}
