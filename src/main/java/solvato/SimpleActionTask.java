/*
 * Runnable that passes a fixed integer index, given at construction, to the SimpleAction's
 * actionPerformed when run.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * perform an action with the given index
 */
final class SimpleActionTask implements Runnable {
	private SimpleAction action;
	private int index;

	SimpleActionTask(RemoteControlEndpoint remoteControlEndpoint,
			SimpleAction action1, int index) {
		action = action1;
		this.index = index;
	}

	@Override
	public final void run() {
		action.actionPerformed(index);
	}
}
