/*
 * Runs on the Swing event thread and triggers the forward frame search button of its channel's
 * player panel.
 */
package solvato;

final class FxTask
    implements Runnable
{
	private FxHandler handler;
	private int channel;

	FxTask(FxHandler h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getFrameSearchForwardButton().trigger();
	}

}
