package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Mapped action that plays the next track of the playlist
 */
final class GlobalNextHandler
    extends MidiAction
{
	final AbstractConsoleController mixer;

	GlobalNextHandler(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(MidiStroke midiInFromHW, int channel)
	{
		SwingUtilities.invokeLater(new GlobalNextTask(this, midiInFromHW));
	}
}
