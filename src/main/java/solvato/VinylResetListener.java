/*
 * On each event, restarts the shared vinyl reset timer for player 1 unless the player is in state
 * 1, where its speed is set to 0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VinylResetListener implements ActionListener {

	private AbstractConsoleController mixer;

	VinylResetListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void actionPerformed(final ActionEvent evt) {
		// Stopped on every event, so in state 1 the timer stays stopped.
		mixer.vinylSearchForwardResetTimer[0].stop();
		final SoundPlayerPanel player = mixer.getSoundPlayerPanel(1);
		if (player.getStateModel().getState() == 1) {
			player.getPlayer().setSpeed(0);
		} else {
			mixer.vinylSearchForwardResetTimer[0].start();
		}
	}

}
