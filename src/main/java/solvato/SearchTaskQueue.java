package solvato;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * A queue to add, remove and replace entries from the lucene index. e.g all
 * Lucene task should go through this queue
 */
public final class SearchTaskQueue
{

	private static SearchTaskQueue instance = null;
	public Queue pending;
	Logger logger;
	private ExecutorService executor;
	private boolean started;

	public static SearchTaskQueue getInstance()
	{
		if (SearchTaskQueue.instance == null)
		{
			SearchTaskQueue.instance = new SearchTaskQueue();
		}
		return SearchTaskQueue.instance;
	}

	private SearchTaskQueue()
	{
		this.logger = Logger.getLogger(this.getClass().getName());
		this.pending = new LinkedList();
		this.started = false;

		// one worker thread per available core
		int cores = Math.max(Runtime.getRuntime().availableProcessors(), 1);
		
		logger.info(String.format("Using %d cores for lucene search", cores));
		// The pool size equals the worker count. Each SearchTaskWorker loops forever, so every pool
		// thread stays taken by one worker.
		this.executor = Executors.newFixedThreadPool(cores);
		for (int i = 0; i < cores; i++)
		{
			SearchTaskWorker worker = new SearchTaskWorker(this);
			executor.execute(worker);
		}

	}

	/**
	 * Process any object coming from the queue
	 */
	static void dispatch(LuceneJob r)
	{
		// 0 adds, 1 replaces, 2 removes; any other action is ignored.
		if (r.action == 0)
		{
			SearchIndex.getInstance().add2(r.track);
		} else if (r.action == 1)
		{
			SearchIndex.getInstance().replaceEntry(r.track);
		} else if (r.action == 2)
		{
			SearchIndex.getInstance().removeEntry(r.track);
		}
	}

	/*
	 * process all task from the queue
	 */
	public final void drainPending()
	{
		LuceneJob r = null;
		// Runs every queued job on the calling thread until poll returns null.
		while ((r = (LuceneJob) pending.poll()) != null)
		{
			dispatch(r);
		}
	}

	public final void enqueue(LuceneJob r)
	{
		synchronized (this.pending)
		{
			// The offer and notify happen under the same lock the workers wait on, and each job
			// wakes one waiting worker.
			this.pending.offer(r);
			this.pending.notify();
		}
	}

}
