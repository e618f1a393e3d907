/*
 * Blink callback for the paused play button. Each timer tick flips the button model's rollover
 * flag, starting from off, so the first tick turns it on.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayRolloverBlinker implements ActionListener {
	private boolean rolloverOn;
	private PlayButton button;

	PlayRolloverBlinker(PlayButton button) {
		this.button = button;
		rolloverOn = false;
	}

	public final void actionPerformed(ActionEvent e) {
		rolloverOn = !rolloverOn;
		button.getModel().setRollover(rolloverOn);
	}
}
