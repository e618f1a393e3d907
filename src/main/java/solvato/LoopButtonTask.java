package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Task that clicks the loop button on the EventDispatchThread and updates
 * the loop range LED.
 * 
 */
final class LoopButtonTask implements Runnable {

	private int midiDeviceNo;

	private MidiStroke stroke;

	private LoopButtonHandler owner;

	LoopButtonTask(final LoopButtonHandler owner, final int midiDeviceNo, final MidiStroke stroke) {
		this.owner = owner;
		this.midiDeviceNo = midiDeviceNo;
		this.stroke = stroke;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		// The click comes first so the LED handler afterwards sees the loop state it produced.
		owner.controller.getSoundPlayerPanel(midiDeviceNo).getLoopActivateButton().doClick();

		/*
		 * We need to set the correct LED of the loop range
		 */
		final MidiAction handler = (MidiAction) owner.controller.getActionMap().get(
				ActionNames.ACTION_SP_SET_LOOP_RANGE_LED);
		// The LED action may be missing from the action map; then only the click happens.
		if (handler != null) {
			handler.actionPerformed(stroke, midiDeviceNo);
		}
	}

}
