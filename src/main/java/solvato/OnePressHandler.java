/*
 * On a stroke whose data2 reaches the controller's pressed threshold, calls cue(true, false) on
 * the device's player directly, not through the event dispatch thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class OnePressHandler extends MidiAction {

	/**
	 * The controller that owns this handler.
	 */
	private AbstractConsoleController controller;

	OnePressHandler(final AbstractConsoleController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(final MidiStroke midiStroke, final int midiDeviceNo) {
		final int pressed = midiStroke.getData2();
		if (pressed >= controller.data2PressedValue) {
			DialogLauncher.forDevice(midiDeviceNo).cue(true, false);
		}
	}
}
