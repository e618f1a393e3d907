/*
 * Runs on the Swing event thread after JogDirectionHandler saw data2 below center, and turns its
 * channel's jog wheel left.
 */
package solvato;

final class JogLeftTask
    implements Runnable
{
	private JogDirectionHandler handler;
	private int channel;

	JogLeftTask(JogDirectionHandler h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getJogWheel().jogLeft();
	}
}
