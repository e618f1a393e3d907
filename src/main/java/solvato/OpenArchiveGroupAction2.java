package solvato;

import com.solvato.midi.MidiStroke;

final class OpenArchiveGroupAction2 extends MidiAction
{
	private AbstractConsoleController mixer;
	OpenArchiveGroupAction2(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// Only strokes with data2 at or above data2PressedValue open the group.
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			mixer.openSelectedFileArchiveGroup();
	}
}
