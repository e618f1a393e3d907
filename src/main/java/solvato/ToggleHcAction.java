/*
 * On a press, starts a new thread for each stroke to run ToggleHcTask, so toggleHc runs neither on
 * the calling thread nor on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleHcAction extends MidiAction
{
	private AbstractConsoleController mixer;
	ToggleHcAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			new Thread(new ToggleHcTask(this)).start();
	}
}
