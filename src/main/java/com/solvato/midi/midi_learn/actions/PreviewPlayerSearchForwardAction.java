/*
 * Clicks the mixer panel switcher's primary button once, ignoring the player number the action
 * receives.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerPanelSwitcher;

final class PreviewPlayerSearchForwardAction extends SimpleAction {
	PreviewPlayerSearchForwardAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		MixerPanelSwitcher.getInstance().getPrimaryButton().doClick();
	}
}
