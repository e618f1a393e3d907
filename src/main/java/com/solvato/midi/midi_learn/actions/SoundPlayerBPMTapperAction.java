/*
 * Stores a tap result as tempo: the player given by the inherited playerID field gets the sample
 * window's average as its BPM.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.AppContext;
import solvato.TempoSettings;
import solvato.SampleWindow;

final class SoundPlayerBPMTapperAction extends BPMTapperAction {
	@Override
	public final void handleBPMSave(SampleWindow sampleWindow) {
		TempoSettings tempoSettings = AppContext.getInstance().getPlayer(this.playerID).getTempoSettings();
		SampleWindow sampleWindow2 = sampleWindow;
		tempoSettings.setBpm(sampleWindow.average);
	}
}
