package com.solvato.midi.midi_learn.actions;

import solvato.MixerPanelSwitcher;

final class UMActionMap_New_V2$236 extends SimpleAction {
	UMActionMap_New_V2$236(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		// Clicks the switcher's primary button; the argument is not used.
		MixerPanelSwitcher.getInstance().getPrimaryButton().doClick();
	}
}
