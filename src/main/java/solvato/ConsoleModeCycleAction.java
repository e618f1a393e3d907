package solvato;

import com.solvato.midi.MidiStroke;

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
		// Each qualifying press starts a new plain thread, not the Swing event thread.
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			new Thread(new ConsoleModeCycleTask(this)).start();
	}
}
