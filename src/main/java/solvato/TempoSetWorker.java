/*
 * Holds a controller, channel and tempo; its background step only posts a TempoSetTask to the
 * Swing event thread and returns true at once.
 */
package solvato;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

final class TempoSetWorker
    extends SwingWorker
{
	final AbstractConsoleController mixer;
	final int channel;
	final double tempo;

	TempoSetWorker(AbstractConsoleController midiConsoleMixer, int channel, double newTempo)
	{
		this.mixer = midiConsoleMixer;
		this.channel = channel;
		this.tempo = newTempo;
	}

	@Override
	protected final Object doInBackground()
	{
		SwingUtilities.invokeLater(new TempoSetTask(this));
		return true;
	}
}
