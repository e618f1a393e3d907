package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Provides the event handling for "loop button alt" button.
 * 
 */
final class LoopButtonAltHandler extends MidiAction {

	final AbstractConsoleController controller;

	LoopButtonAltHandler(final AbstractConsoleController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(final MidiStroke midiStroke, final int midiDeviceNo) {

		/*
		 * Hand the work over to the EventDispatchThread.
		 */
		final int pressed = midiStroke.getData2();
		if (pressed >= controller.data2PressedValue) {
			// The stroke is passed along so the loop range LED handler receives the same press.
			SwingUtilities.invokeLater(new LoopButtonAltTask(this, midiDeviceNo, midiStroke));
		}
	}

}
