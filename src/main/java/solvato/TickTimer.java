/*
 * Background loop that sleeps for the delay, 1000 ms, and then calls fire on each registered
 * TickListener, without end. Listeners are kept in a ListenerList created on first use; start2
 * creates the thread once, and starting it again is only logged.
 */
package solvato;

import java.util.logging.Logger;

final class TickTimer implements Runnable {

	private long delay = 1000;
	private Thread thread;
	private ListenerList listenerList;

	private synchronized long getDelay() {
		return delay;
	}

	private ListenerList getListeners() {
		if (listenerList == null)
			listenerList = new ListenerList(this);
		return listenerList;
	}

	@Override
	public final void run() {
		while (true) {
			try {
				// An interrupt only cuts this sleep short; the loop goes on.
				Thread.sleep(getDelay());
			} catch (InterruptedException e) {
			}
			ListenerList list = getListeners();
			TimerEvent event = new TimerEvent(list.owner);
			for (int i = 0; i < list.listeners.size(); i++) {
				TickListener listener = (TickListener) list.listeners.elementAt(i);
				listener.fire();
			}
		}
	}

	public final void addListener(TickListener listener) {
		getListeners().add(listener);
	}

	public final synchronized void start2() {
		try {
			if (thread == null) {
				// Only the first call creates the thread.
				thread = new Thread(this);
			}
			thread.start();
		} catch (IllegalThreadStateException _ex) {
			Logger.getLogger("um").info(
					"Timer::" + _ex.toString());
		}
	}

}
