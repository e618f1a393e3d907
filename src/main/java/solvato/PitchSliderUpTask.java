package solvato;

final class PitchSliderUpTask implements Runnable{

	private int slot;
	private PitchSliderHandler owner;

	PitchSliderUpTask(final PitchSliderHandler owner, final int slot){
		this.owner = owner;
		this.slot = slot;
	}

	/**
	 * Runs on the Swing event thread and searches forward by the handler's offset (percent of the track).
	 */
	public final void run() {
		owner.mixer.getSoundPlayerPanel(slot).searchDirect(owner.offset);

	}
}
