/*
 * Runs on the Swing event thread after JogForwardHandler saw data2 above center, and steps its
 * channel's jog wheel forward.
 */
package solvato;

final class JogForwardTask
    implements Runnable
{
	private JogForwardHandler handler;
	private int channel;

	JogForwardTask(JogForwardHandler h, int channel)
	{
		this.handler = h;
		this.channel = channel;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getJogWheel().jogForward();
	}
}
