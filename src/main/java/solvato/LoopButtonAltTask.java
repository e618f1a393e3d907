/*
 * Runs on the event dispatch thread for an accepted loop alt press. It clicks the device's loop
 * alt button, then passes the same stroke to the loop range LED action when one is registered.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopButtonAltTask implements Runnable {

	private int midiDeviceNo;

	private MidiStroke stroke;

	private LoopButtonAltHandler owner;

	LoopButtonAltTask(final LoopButtonAltHandler owner, final int midiDeviceNo, final MidiStroke stroke) {
		this.owner = owner;
		this.midiDeviceNo = midiDeviceNo;
		this.stroke = stroke;
	}

	@Override
	public final void run() {

		owner.controller.getSoundPlayerPanel(midiDeviceNo).getLoopAltButton().doClick();

		final MidiAction handler = (MidiAction) owner.controller.getActionMap().get(
				ActionNames.ACTION_SP_SET_LOOP_RANGE_LED);
		// Controllers without a loop range LED action have no entry in the map, so the LED update
		// is skipped.
		if (handler != null) {
			handler.actionPerformed(stroke, midiDeviceNo);
		}
	}

}
