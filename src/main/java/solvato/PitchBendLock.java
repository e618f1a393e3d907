/*
 * Turns a pitch-bend MIDI button into one press and one release of the player's pitch-bend-down
 * control, each queued on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchBendLock extends MidiAction {

	final AbstractConsoleController mixer;

	PitchBendLock(final AbstractConsoleController mixer){
		this.mixer = mixer;
	}

	public final void actionPerformed(final MidiStroke stroke, final int playerid) {

		if (stroke.getData2() >= mixer.data2PressedValue) {
			// The per-player lock flag keeps repeated press strokes from queueing more press tasks
			// until a release clears it.
			if (!mixer.pitchBendLocked[playerid - 1]) {
				SwingUtilities.invokeLater(new PitchBendPressTask(this, playerid));
				mixer.pitchBendLocked[playerid - 1] = true;
			}
		} else {
			SwingUtilities.invokeLater(new PitchBendReleaseTask(this, playerid));
			mixer.pitchBendLocked[playerid - 1] = false;
		}
	}

}
