/*
 * Single thread that runs queued SwingWorkers one at a time, in the order they were enqueued. It
 * starts itself in the constructor, sleeps on the queue's monitor while the queue is empty, and
 * waits on each worker's get before taking the next.
 */
package solvato;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

public class WorkerQueue extends Thread
{
    private LinkedList queue;
    private boolean running;
    private Logger logger;
    
    protected WorkerQueue() {
        this.running = false;
        this.logger = Logger.getLogger(this.getClass().getName());
        this.queue = new LinkedList();
        this.running = true;
        this.start();
    }
    
    public void run() {
        SwingWorker worker = null;
        while (this.running) {
            synchronized (this.queue) {
                if (this.queue.isEmpty()) {
                    try {
                        this.queue.wait();
                    }
                    catch (InterruptedException ex) {
                        this.logger.log(Level.WARNING, "", ex);
                    }
                }
                worker = (SwingWorker)this.queue.poll();
            }
            try {
                worker.execute();
                // get blocks until the worker's background work ends, which keeps the workers
                // serial; any failure is logged and the loop continues.
                worker.get();
            }
            catch (Exception e) {
                this.logger.log(Level.WARNING, "", e);
            }
            catch (Throwable e2) {
                this.logger.log(Level.WARNING, "", e2);
            }
            worker = null;
        }
    }
    
    /**
     * Adds the worker at the tail and wakes the runner if it is waiting on the empty queue.
     */
    public final void enqueue(final SwingWorker worker) {
        synchronized (this.queue) {
            this.queue.offer(worker);
            this.queue.notify();
        }
    }
}
