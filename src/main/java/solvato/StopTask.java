package solvato;

/**
 * Triggers the loop activate button on the EventDispatchThread.
 * 
 */
final class StopTask implements Runnable {

	private int midiDeviceNo;

	private StopOnPressHandler owner;

	StopTask(final StopOnPressHandler owner, final int midiDeviceNo) {
		this.owner = owner;
		this.midiDeviceNo = midiDeviceNo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Toggles rather than sets, so each press flips the loop state of that player.
		owner.controller.getSoundPlayerPanel(midiDeviceNo).getLoopActivateButton().toggleLoop();
	}

}
