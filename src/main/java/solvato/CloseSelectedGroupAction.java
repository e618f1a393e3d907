/*
 * MIDI action that closes the mixer's selected file archive group.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CloseSelectedGroupAction extends MidiAction
{
	private AbstractConsoleController mixer;
	CloseSelectedGroupAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// Only strokes whose second data byte reaches the mixer's pressed value act; lower values
		// do nothing, and the deck index is not used.
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			mixer.closeSelectedFileArchiveGroup();
	}
}
