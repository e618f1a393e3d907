/*
 * Clicks the mixer panel switcher's secondary button once; the player number passed to the action
 * is not read.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerPanelSwitcher;

final class PreviewPlayerSearchBackwardAction extends SimpleAction {
	PreviewPlayerSearchBackwardAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		MixerPanelSwitcher.getInstance().getSecondaryButton().doClick();
	}
}
