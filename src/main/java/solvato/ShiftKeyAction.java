/*
 * Records in mixer.shiftPressed whether the latest shift stroke is a press, meaning data2 at least
 * data2PressedValue; any lower value clears it, and DeckPlayCueAction reads the flag.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ShiftKeyAction extends MidiAction
{
	private AbstractConsoleController mixer;
	ShiftKeyAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		boolean shiftPressed = false;
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			shiftPressed = true;
		mixer.shiftPressed = shiftPressed;
	}
}
