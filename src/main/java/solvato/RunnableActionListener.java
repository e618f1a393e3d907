package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs a Runnable on each action, e.g. when a timer fires.
 */
public final class RunnableActionListener implements ActionListener {

	private final Runnable runnable;

	public RunnableActionListener(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		runnable.run();
	}
}
