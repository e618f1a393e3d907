/*
 * Releases the pitch press lock of the player in slot when run; PitchLockReleaseHandler queues it
 * on the Swing event thread.
 */
package solvato;

final class PitchLockReleaseTask implements Runnable{

	private int slot;
	private PitchLockReleaseHandler owner;

	PitchLockReleaseTask(final PitchLockReleaseHandler owner, final int slot){
		this.owner = owner;
		this.slot = slot;
	}

	public final void run() {
		owner.mixer.getSoundPlayerPanel(slot).getPitchPressLock().release();
	}
}
