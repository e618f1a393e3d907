package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * This class provides the event handling for a toggle function.
 * 
 */
final class ToggleOnPressHandler extends MidiAction {

	/**
	 * The controller that owns this handler.
	 */
	final AbstractConsoleController controller;

	ToggleOnPressHandler(final AbstractConsoleController controller) {
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(final MidiStroke midiStroke, final int midiDeviceNo) {

		/*
		 * Hand the work over to the EventDispatchThread.
		 */	
		final int pressed = midiStroke.getData2();
		// Only presses are queued; releases do nothing, so one press and release toggles exactly
		// once.
		if (pressed >= controller.data2PressedValue) {
			SwingUtilities.invokeLater(new ToggleTask(this, midiDeviceNo));
		}

	}

}
