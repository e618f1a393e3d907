/*
 * Acts on player 2: in state 1 its speed is set to 0, otherwise its position moves back by 1 per
 * event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VinylNudgeForwardListener implements ActionListener {

	private AbstractConsoleController mixer;

	VinylNudgeForwardListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void actionPerformed(final ActionEvent evt) {
		final SoundPlayerPanel player = mixer.getSoundPlayerPanel(2);
		if (player.getStateModel().getState() == 1) {
			player.getPlayer().setSpeed(0);
		} else {
			double playPosition = player.getPlayer().getPosition();
			// For example, a position of 5.0 becomes 4.0.
			playPosition -= 1;
			player.getPlayer().setPosition(playPosition);
		}
	}

}
