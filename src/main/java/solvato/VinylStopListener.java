/*
 * Acts on player 2: in state 1 its speed is set to 0, otherwise its position is reset to 0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VinylStopListener implements ActionListener {

	private AbstractConsoleController mixer;

	VinylStopListener(final AbstractConsoleController mixer) {
		this.mixer = mixer;
	}

	public final void actionPerformed(final ActionEvent evt) {
		// The player is fixed as player 2; the event itself is not read.
		final SoundPlayerPanel player = mixer.getSoundPlayerPanel(2);
		if (player.getStateModel().getState() == 1) {
			player.getPlayer().setSpeed(0);
		} else {
			player.getPlayer().setPosition(0);
		}
	}

}
