/*
 * Pushes deck 1's playback position to the LCD_HC singleton on each change event, skipping events
 * in which the position did not move.
 */
package com.solvato.midi.bome;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solvato.SoundPlayerPanel;

class Player1PositionLcdListener implements ChangeListener {
	final ActionMap_BomeMidiTranslater outer;
	final SoundPlayerPanel soundPlayerPanel;

	Player1PositionLcdListener(final ActionMap_BomeMidiTranslater translater, final SoundPlayerPanel panel) {
		outer = translater;
		soundPlayerPanel = panel;
		oldPosition = 0.000000000;
	}

	public double oldPosition;

	@Override
	public void stateChanged(final ChangeEvent evt) {
		final double pos = soundPlayerPanel.getPlayback().getPosition();
		if (pos != oldPosition) {
			// The cast truncates, so 12.7 shows as 12; oldPosition starts at 0.0, so an event at
			// position 0.0 sends nothing until the position first moves.
			LCD_HC.getInstance().setLCDPosition(1, (int) pos);
		}
		oldPosition = pos;
	}
}
