/*
 * Releases the given player's pitch-bend-down control when run; PitchBendLock queues it for each
 * release stroke.
 */
package solvato;

final class PitchBendReleaseTask implements Runnable {

	private int slot;
	private PitchBendLock owner;

	PitchBendReleaseTask(final PitchBendLock owner, final int slot) {
		this.owner = owner;
		this.slot = slot;
	}

	public final void run() {
		owner.mixer.getSoundPlayerPanel(slot).getPitchBendDownControl().release();
	}
}
