package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * An action handler of the console controller that triggers the forward frame search of a player
 *
 */
final class FxHandler
    extends MidiAction
{
	final AbstractConsoleController mixer;

	FxHandler(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(MidiStroke midiInFromHW, int channel)
	{
		SwingUtilities.invokeLater(new FxTask(this, channel));

	}

}
