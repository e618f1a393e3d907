/*
 * Turns a MIDI press into cue(true, true) on the player for the device, called directly on the
 * delivering thread; strokes whose data2 is below the pressed threshold are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CueOnPressHandler extends MidiAction {

	/**
	 * The controller that owns this handler.
	 */
	private AbstractConsoleController controller;

	CueOnPressHandler(final AbstractConsoleController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(final MidiStroke midiStroke, final int midiDeviceNo) {
		final int pressed = midiStroke.getData2();
		if (pressed >= controller.data2PressedValue) {
			DialogLauncher.forDevice(midiDeviceNo).cue(true, true);
		}
	}
}
