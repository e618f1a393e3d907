/*
 * On any stroke, queues a release of the player's pitch press lock and clears its pitch value lock
 * flag.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchLockReleaseHandler extends MidiAction {

	final AbstractConsoleController mixer;

	PitchLockReleaseHandler(final AbstractConsoleController mixer){
		this.mixer = mixer;
	}

	public final void actionPerformed(final MidiStroke stroke, final int playerid) {
		SwingUtilities.invokeLater(new PitchLockReleaseTask(this, playerid));
		// playerid is one-based, so player 1 uses index 0.
		mixer.pitchValueLocked[playerid - 1] = false;
	}
}
