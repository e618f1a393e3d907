/*
 * Run on the Swing event thread after PitchValueUpHandler sees a release stroke; it disengages
 * that deck's pitch press lock.
 */
package solvato;

final class PitchValueUpLockOffTask
    implements Runnable
{
	private PitchValueUpHandler handler;
	private int channel;

	PitchValueUpLockOffTask(PitchValueUpHandler h, int channel)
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
