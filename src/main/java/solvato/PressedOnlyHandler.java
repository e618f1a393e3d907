package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Executes an action only when the MIDI value is
 * greater than or equal to the controller's <code>data2PressedValue</code>.
 */
final class PressedOnlyHandler extends MidiAction {

	final AbstractConsoleController mixer;

	final boolean pressed;

	PressedOnlyHandler(final AbstractConsoleController mixer,
							 final boolean pressed){
		this.mixer =mixer;
		this.pressed = pressed;
	}

	public final void actionPerformed(final MidiStroke stroke, final int playerid) {

		// Release values are ignored, so one release task is queued per press, on the Swing event
		// thread.
		if (stroke.getData2() >= mixer.data2PressedValue) {
			SwingUtilities.invokeLater(new ReleasePlayerTask(this,playerid));
		}
	}

}
