/*
 * Presses the given player's pitch-bend-down control when run; PitchBendLock queues it on the
 * Swing event thread.
 */
package solvato;

final class PitchBendPressTask implements Runnable {

	private int slot;
	private PitchBendLock owner;

	PitchBendPressTask(final PitchBendLock owner, final int slot) {
		this.owner = owner;
		this.slot = slot;
	}

	public final void run() {
		owner.mixer.getSoundPlayerPanel(slot).getPitchBendDownControl().press();
	}
}
