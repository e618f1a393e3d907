/*
 * Searches the player in slot backward by the handler's offset when run; PitchSliderHandler queues
 * it for values at or below center.
 */
package solvato;

final class PitchSliderDownTask implements Runnable{

	private int slot;
	private PitchSliderHandler owner;

	PitchSliderDownTask(final PitchSliderHandler owner, final int slot){
		this.owner = owner;
		this.slot = slot;
	}

	public final void run() {
		owner.mixer.getSoundPlayerPanel(slot).searchDirect(-owner.offset);
	}
}
