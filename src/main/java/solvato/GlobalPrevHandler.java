/*
 * Posts every incoming stroke to the Swing event thread as a GlobalPrevTask, which decides whether
 * to play the previous track; the channel is ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class GlobalPrevHandler
    extends MidiAction
{
	final AbstractConsoleController mixer;

	GlobalPrevHandler(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(MidiStroke midiInFromHW, int channel)
	{
		SwingUtilities.invokeLater(new GlobalPrevTask(this, midiInFromHW));

	}
}
