/*
 * Passes every MIDI stroke, press or release, to a ToggleStateTask on the Swing event dispatch
 * thread, with no threshold check at this stage.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ToggleStateHandler extends MidiAction {

	final AbstractConsoleController controller;

	ToggleStateHandler(final AbstractConsoleController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(final MidiStroke midiStroke, final int midiDeviceNo) {

		/*
		 * Hand the work over to the EventDispatchThread.
		 */
		SwingUtilities.invokeLater(new ToggleStateTask(this, midiDeviceNo, midiStroke));
	}
}
