/*
 * Runs on the Swing event thread on the first press PitchPressLockHandler sees while unlocked, and
 * calls setEngaged(false) on that player's pitch press lock.
 */
package solvato;

final class PitchPressLockOnTask
    implements Runnable
{
	private PitchPressLockHandler handler;
	private int channel;

	PitchPressLockOnTask(PitchPressLockHandler h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getPitchPressLock().setEngaged(false);
	}
}
