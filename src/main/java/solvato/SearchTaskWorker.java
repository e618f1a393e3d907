package solvato;

import java.util.logging.Level;

/**
 * 
 * this package private class represents the thread that will process tasks from
 * the queue
 */
final class SearchTaskWorker extends Thread {

	private SearchTaskQueue queue;

	SearchTaskWorker(SearchTaskQueue taskQueue) {
		super();
		this.queue = taskQueue;
	}

	@Override
	public final void run() {

		LuceneJob r;
		// Wait for any other object added to the queue
		while (true) {
			synchronized (this.queue.pending) {
				if (this.queue.pending.isEmpty()) {
					try {
						this.queue.pending.wait();
					} catch (InterruptedException ex) {
						this.queue.logger.log(Level.WARNING, "", ex);
					}
				}
				// A worker that wakes to an empty queue gets null here and loops back to wait.
				r = (LuceneJob) this.queue.pending.poll();
			}
			if (r != null) {
				SearchTaskQueue.dispatch(r);
			}
		}
	}

}
