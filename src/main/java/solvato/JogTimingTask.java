package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Records the press time of the control and, on release, picks the action
 * by how long the control was held.
 * 
 */
final class JogTimingTask implements Runnable {

	private MidiStroke stroke;

	private JogWheelHandler owner;

	JogTimingTask(final JogWheelHandler owner, final MidiStroke stroke) {
		this.owner = owner;
		this.stroke = stroke;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		//
		// If the button was pressed then start timer for this event.
		//
		if (stroke.getData2() >= owner.controller.data2CenterValue) {
			// The press time is kept on the controller, so the next release is measured against
			// the most recent press.
			owner.controller.startTimeADJ_Next = System.currentTimeMillis();
			return;
		}

		//
		// The button was released ... we need to check the timing.
		//
		if (System.currentTimeMillis() - owner.controller.startTimeADJ_Next > 500) {
			//
			// Held longer than 500 ms: AutoDJ on or off.
			//
			MixerContext.getInstance().getMasterSection().getAutoMixButton().doClick();
		}
		//
		// Short press: fade over to the next track.
		//
		else {
			// A release exactly 500 ms or less after the press counts as short.
			MixerContext.getInstance().getMasterSection().getNextSongButton().doClick();
		}

	}

}
