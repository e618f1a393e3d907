/*
 * Runs on the event dispatch thread after ToggleOnPressHandler accepts a press, and toggles the
 * toggle button of the sound player for that device.
 */
package solvato;

/**
 * A runnable class that toggles.
 * 
 */
final class ToggleTask implements Runnable {

	private int midiDeviceNo;

	private ToggleOnPressHandler owner;

	ToggleTask(final ToggleOnPressHandler owner, final int midiDeviceNo) {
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
		owner.controller.getSoundPlayerPanel(midiDeviceNo).getToggleButton().toggle();
	}

}
