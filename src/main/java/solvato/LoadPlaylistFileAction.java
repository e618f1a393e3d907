/*
 * On a press, meaning data2 at or above data2PressedValue, asks the mixer to load the selected
 * playlist file onto the stroke's deck, and other strokes do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadPlaylistFileAction extends MidiAction
{
	private AbstractConsoleController mixer;
	LoadPlaylistFileAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			mixer.loadSelectedPlaylistFile(deckIndex);
	}
}
