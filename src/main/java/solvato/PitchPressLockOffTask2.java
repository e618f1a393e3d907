package solvato;

final class PitchPressLockOffTask2
    implements Runnable
{
	private PitchPressLockHandler2 handler;
	private int channel;

	PitchPressLockOffTask2(PitchPressLockHandler2 h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getPitchPressLock2().disengage();
	}
}
