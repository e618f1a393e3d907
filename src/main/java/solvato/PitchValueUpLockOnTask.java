/*
 * Queued by PitchValueUpHandler on a press only while the deck's pitchValueLocked flag is clear;
 * engages that deck's pitch press lock.
 */
package solvato;

final class PitchValueUpLockOnTask
    implements Runnable
{
	private PitchValueUpHandler handler;
	private int channel;

	PitchValueUpLockOnTask(PitchValueUpHandler h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getPitchPressLock().engage(false);
	}
}
