/*
 * Runs on the Swing event thread when PitchPressLockHandler sees a release, and disengages the
 * pitch press lock of that player id.
 */
package solvato;

final class PitchPressLockOffTask
    implements Runnable
{
	private PitchPressLockHandler handler;
	private int channel;

	PitchPressLockOffTask(PitchPressLockHandler h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getPitchPressLock().disengage();
	}
}
