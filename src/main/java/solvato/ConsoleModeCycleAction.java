package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ConsoleModeCycleAction extends MidiAction
{
	private AbstractConsoleController mixer;
	ConsoleModeCycleAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// Each qualifying press queues the mode cycle on the Swing event thread.
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			SwingUtilities.invokeLater(new ConsoleModeCycleTask(this));
	}
}
