/*
 * Clicks the main panel's back button in code, letting that button's listeners carry out the view
 * change.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MainPanel;

final class ViewWaitlistAction extends SimpleAction {
	ViewWaitlistAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int i) {
		MainPanel.getInstance().getBackButton().doClick();
	}
}
