/*
 * SwingWorker that carries a deck panel and a pitch offset, and whose background step only queues
 * a PitchAdjustRunnable on the Swing event thread.
 */
package com.solvato.midi.bome;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import solvato.SoundPlayerPanel;

class PitchAdjustWorker extends SwingWorker {
	final ActionMap_BomeMidiTranslater outer;
	final SoundPlayerPanel soundPlayerPanel;
	final double speedOffset;

	PitchAdjustWorker(final ActionMap_BomeMidiTranslater translater, final SoundPlayerPanel panel, final double offset) {
		super();
		outer = translater;
		soundPlayerPanel = panel;
		speedOffset = offset;
	}

	@Override
	protected Object doInBackground() {
		// The pitch change happens later on the event thread; doInBackground returns true at once
		// without waiting for it.
		SwingUtilities.invokeLater(new PitchAdjustRunnable(this));
		return true;
	}
}
