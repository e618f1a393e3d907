package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * A play button action handler of the console controller
 *
 */
final class PlayButtonHandler
    extends MidiAction
{
	final AbstractConsoleController mixer;

	PlayButtonHandler(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(MidiStroke midiInFromHW, int channel)
	{
		// only react on button press
		if (midiInFromHW.getData2() >= mixer.data2PressedValue)
		{
			SwingUtilities.invokeLater(new PlayButtonTask(this, channel));
		}
	}
}
