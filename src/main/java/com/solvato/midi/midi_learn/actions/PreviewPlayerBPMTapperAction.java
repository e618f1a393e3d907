/*
 * Saves a tapped tempo by passing the sample window's average field straight to the mixer panel
 * switcher's setBpm.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.MixerPanelSwitcher;
import solvato.SampleWindow;

final class PreviewPlayerBPMTapperAction extends BPMTapperAction {
	@Override
	public final void handleBPMSave(SampleWindow sampleWindow) {
		MixerPanelSwitcher mixerPanelSwitcher = MixerPanelSwitcher.getInstance();
		SampleWindow sampleWindow2 = sampleWindow;
		mixerPanelSwitcher.setBpm(sampleWindow.average);
	}
}
