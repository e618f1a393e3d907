/*
 * Opens the mixer's selected file-archive group on a MIDI press.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class OpenSelectedGroupAction extends MidiAction
{
	private AbstractConsoleController mixer;
	OpenSelectedGroupAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// Lower data values count as a release and do nothing.
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			mixer.openSelectedFileArchiveGroup();
	}
}
