package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * A jog wheel direction action handler of the console controller
 *
 */
final class JogDirectionHandler
    extends MidiAction
{
	final AbstractConsoleController mixer;

	JogDirectionHandler(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(MidiStroke midiInFromHW, int channel)
	{
		// below the center value
		if (midiInFromHW.getData2() < mixer.data2CenterValue)
		{
			// anti clockwise
			SwingUtilities.invokeLater(new JogLeftTask(this, channel));
		}
		else
		{
			SwingUtilities.invokeLater(new JogRightTask(this, channel));
		}
	}
}
