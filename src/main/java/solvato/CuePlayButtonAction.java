/*
 * Treats a stroke whose data2 reaches data2PressedValue as a press and clicks that deck's cue-play
 * button, while lower values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CuePlayButtonAction extends MidiAction
{
	private AbstractConsoleController mixer;
	CuePlayButtonAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// doClick(0) holds the button pressed for zero milliseconds, so the click fires at once.
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			mixer.getSoundPlayerPanel(deckIndex).getCuePlayButton().doClick(0);
	}
}
