/*
 * Sets the main panel's deck 1 or deck 2 selection button from the stroke: checked only when data2
 * is exactly 127, and unchecked for any other value.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSelectionToggleAction extends MidiAction
{
	DeckSelectionToggleAction(AbstractConsoleController mixer)
	{
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		boolean selectDeckChecked = false;
		if ( midiStroke.getData2() == 127 )
			selectDeckChecked = true;
		
		// Any deckIndex other than 1, including 0 or 3, sets deck 2's button.
		if ( deckIndex == 1 )
		{
			MixerContext.getInstance().getMainPanel().getDeck1Button().setSelected(selectDeckChecked);
		}
		else
		{
			MixerContext.getInstance().getMainPanel().getDeck2Button().setSelected(selectDeckChecked);
		}
	}
}
