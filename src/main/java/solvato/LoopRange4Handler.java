package solvato;

import com.solvato.midi.MidiStroke;

/**
 * A class that handles the midi event of the Loop Range button, by activating
 * that button and stop the activation of the previous one
 * 
 */
final class LoopRange4Handler extends MidiAction {

	/**
	 * The controller that generates this handler
	 */
	private AbstractConsoleController controller;

	LoopRange4Handler(final AbstractConsoleController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void actionPerformed(final MidiStroke midiStroke, final int midiDeviceNo) {
		final LoopActivateButton btn = controller.getSoundPlayerPanel(midiDeviceNo).getLoopActivateButton();
		//
		// If there was a previous loop range still enabled ... then disable it first.
		// Then switch to the other loop range 
		//
		if (btn.isSelected() && (btn.getLoopRange() != LoopRangeSize.LOOP_RANGE_4)) {
			// Switching another active range off first makes the final toggle turn range 4 on; if
			// range 4 is already on, it turns off.
			btn.toggleLoop();
		}
		//
		// Set the loop range of the Sound Player to #4 and *activate* / *de-activate* the loop range
		//
		btn.setLoopRange(LoopRangeSize.LOOP_RANGE_4);
		// Every stroke toggles here, since data2 is not checked.
		btn.toggleLoop();
	}
}
