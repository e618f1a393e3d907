package solvato;

final class PitchPressLockOnTask2
    implements Runnable
{
	private PitchPressLockHandler2 handler;
	private int channel;

	PitchPressLockOnTask2(PitchPressLockHandler2 h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getPitchPressLock2().engage(false);
	}
}
