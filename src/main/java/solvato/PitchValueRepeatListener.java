package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Normal-step tick of the pitch down button; like the up button's listener it reads the slider mode on every tick, where mode 0
 * lowers the pitch and any other mode raises it.
 */
final class PitchValueRepeatListener implements ActionListener {

	private final PitchValueDownButton owner;

	PitchValueRepeatListener(PitchValueDownButton owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
			owner.soundPlayer.getPitchControl().stepDown();
		} else {
			owner.soundPlayer.getPitchControl().stepUp();
		}
	}
}
