/*
 * Runs on the Swing event thread and calls engage(false) on the pitch press lock of its channel's
 * player panel.
 */
package solvato;

final class PitchResetTask
    implements Runnable
{
	private PitchResetHandler handler;
	private int channel;

	PitchResetTask(PitchResetHandler h, int channel)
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
