package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * A jog wheel forward action handler of the console controller
 *
 */
final class JogForwardHandler
    extends MidiAction
{
	final AbstractConsoleController mixer;

	JogForwardHandler(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(MidiStroke midiInFromHW, int channel)
	{
		// strictly greater than the center as only clockwise move is supported
		if (midiInFromHW.getData2() > mixer.data2CenterValue)
		{
			SwingUtilities.invokeLater(new JogForwardTask(this, channel));

		}
	}
}
