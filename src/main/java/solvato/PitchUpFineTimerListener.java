/*
 * Repeat callback for fine pitch steps while the up button is held. With pitch slider mode 0 it
 * steps the pitch up finely; with any other mode it steps down, matching the first step made by
 * startRepeat.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchUpFineTimerListener implements ActionListener {
	private PitchValueUpButton owner;

	PitchUpFineTimerListener(PitchValueUpButton owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		if(SystemPreferences.getInstance().getPitchSliderMode() == 0) {
			owner.soundPlayer.getPitchControl().stepUpFine();
		} else {
			owner.soundPlayer.getPitchControl().stepDownFine();
		}
	}
}
