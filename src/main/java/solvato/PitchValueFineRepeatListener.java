package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fine-step tick of the pitch down button; like the up button's listener it reads the slider mode on every tick, where mode 0
 * lowers the pitch and any other mode raises it.
 */
final class PitchValueFineRepeatListener implements ActionListener {

	private final PitchValueDownButton owner;

	PitchValueFineRepeatListener(PitchValueDownButton owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
			owner.soundPlayer.getPitchControl().stepDownFine();
		} else {
			owner.soundPlayer.getPitchControl().stepUpFine();
		}
	}
}
