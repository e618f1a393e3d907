package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * A class that provides the event handling of the Loop Button.
 * 
 */
final class LoopButtonHandler extends MidiAction {

	final AbstractConsoleController controller;

	LoopButtonHandler(final AbstractConsoleController controller) {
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
			SwingUtilities.invokeLater(new LoopButtonTask(this, midiDeviceNo, midiStroke));
		}

	}
}
