/*
 * On each event, moves player 1 back by 10 position units unless its state model reports state 1.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VinylNudgeBackListener implements ActionListener {

	private AbstractConsoleController mixer;

	VinylNudgeBackListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void actionPerformed(final ActionEvent evt) {
		final SoundPlayerPanel player = mixer.getSoundPlayerPanel(1);
		if (player.getStateModel().getState() != 1) {
			double playPosition = player.getPlayer().getPosition();
			playPosition -= 10;

			// Below 0 the shared reset timer at index 0 is stopped, and the negative position is
			// still set.
			if (playPosition < 0) {
				mixer.vinylSearchForwardResetTimer[0].stop();
			}
			player.getPlayer().setPosition(playPosition);
		}
	}

}
