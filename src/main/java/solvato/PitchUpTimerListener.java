/*
 * Repeat callback for coarse pitch steps while the up button is held. Pitch slider mode 0 steps up
 * and any other mode steps down, the same rule startRepeat uses for its first step.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchUpTimerListener implements ActionListener {
	private PitchValueUpButton owner;

	PitchUpTimerListener(PitchValueUpButton owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		if(SystemPreferences.getInstance().getPitchSliderMode() == 0) {
			owner.soundPlayer.getPitchControl().stepUp();
		} else {
			owner.soundPlayer.getPitchControl().stepDown();
		}
	}
}
