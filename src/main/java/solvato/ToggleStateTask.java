/*
 * Runs on the event dispatch thread. It selects the device's sync button when the stroke's data2
 * reaches the pressed threshold and deselects it otherwise, so the button stays selected only
 * while the control is held.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleStateTask implements Runnable {

	private int midiDeviceNo;

	private MidiStroke stroke;

	private ToggleStateHandler owner;

	ToggleStateTask(final ToggleStateHandler owner, final int midiDeviceNo, final MidiStroke stroke) {
		this.owner = owner;
		this.midiDeviceNo = midiDeviceNo;
		this.stroke = stroke;
	}

	@Override
	public final void run() {

		/*
		 * Select the state button while the control is pressed.
		 */
		owner.controller.getSoundPlayerPanel(midiDeviceNo).getSyncButton().setSelected(
				stroke.getData2() >= owner.controller.data2PressedValue);
	}
}
