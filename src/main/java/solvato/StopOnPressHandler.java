package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Triggers the loop activate button of a sound player on press.
 * 
 */
final class StopOnPressHandler extends MidiAction {

	final AbstractConsoleController controller;

	StopOnPressHandler(final AbstractConsoleController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(final MidiStroke midiStroke, final int midiDeviceNo) {

		/*
		 * Hand the work over to the EventDispatchThread.
		 */	
		final int pressed = midiStroke.getData2();
		// The queued task toggles the loop activate button of this device's player; releases queue
		// nothing.
		if (pressed >= controller.data2PressedValue) {
			SwingUtilities.invokeLater(new StopTask(this, midiDeviceNo));
		}

	}

}
