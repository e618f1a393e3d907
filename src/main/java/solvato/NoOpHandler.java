/*
 * When a stroke's data2 reaches the controller's pressed threshold, queues a NoOpTask, whose run
 * body is empty, on the Swing event dispatch thread; lower values queue nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class NoOpHandler extends MidiAction {

	/**
	 * The controller that owns this handler.
	 */
	private AbstractConsoleController controller;

	NoOpHandler(final AbstractConsoleController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(final MidiStroke midiStroke, final int midiDeviceNo) {

		final int pressed = midiStroke.getData2();
		if (pressed >= controller.data2PressedValue) {
			SwingUtilities.invokeLater(new NoOpTask(this));
		}

	}

}
