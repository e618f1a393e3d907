/*
 * Runs on the Swing event thread and clicks its channel's play button with doClick(0), so the
 * press is shown for no time.
 */
package solvato;

final class PlayButtonTask
    implements Runnable
{
	private PlayButtonHandler handler;
	private int channel;

	PlayButtonTask(PlayButtonHandler h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getPlayButton().doClick(0);
	}

}
