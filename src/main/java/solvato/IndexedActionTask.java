/*
 * Runnable that keeps a SimpleAction and an integer fixed at construction, and on run passes that
 * integer to the action's actionPerformed.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * perform an action with one integer argument 
 */
final class IndexedActionTask implements Runnable {
	private SimpleAction action;
	private int index;

	IndexedActionTask(RemoteControlEndpoint remoteControlEndpoint,
			SimpleAction action1, int index) {
		action = action1;
		this.index = index;
	}

	@Override
	public final void run() {
		action.actionPerformed(index);
	}
}
