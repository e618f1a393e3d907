package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class JogWheelHandler extends MidiAction {

	/**
	 * The controller that owns this handler.
	 */
	final AbstractConsoleController controller;

	JogWheelHandler(final AbstractConsoleController controller) {
		this.controller = controller;
	}

	/**
	 * Every stroke is forwarded, both press and release; the task tells them apart by data2.
	 */
	@Override
	public final void actionPerformed(final MidiStroke midiStroke, final int midiDeviceNo) {
		/*
		 * Hand the work over to the EventDispatchThread.
		 */	
		SwingUtilities.invokeLater(new JogTimingTask(this, midiStroke));
	}
}
