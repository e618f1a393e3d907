package solvato;

final class PitchSliderUpTask implements Runnable{

	private int slot;
	private PitchSliderHandler owner;

	PitchSliderUpTask(final PitchSliderHandler owner, final int slot){
		this.owner = owner;
		this.slot = slot;
	}

	/**
	 * Runs on the Swing event thread and moves the slider up by the handler's offset.
	 */
	public final void run() {
		owner.mixer.getSoundPlayerPanel(slot).getPitchSlider().moveBy(owner.offset);

	}
}
