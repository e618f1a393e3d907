/*
 * Runs on the Swing event thread after JogDirectionHandler saw data2 at or above center, and turns
 * its channel's jog wheel right.
 */
package solvato;

final class JogRightTask
    implements Runnable
{
	private JogDirectionHandler handler;
	private int channel;

	JogRightTask(JogDirectionHandler h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getJogWheel().jogRight();
	}
}
