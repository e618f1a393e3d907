/*
 * Inserts the chosen LED's id into the midi map editor's text, replacing the current selection.
 */
package solvato;

import com.solvato.midi.midi_learn.LEDComponentsEnum;

final class LedIdInserter implements LedIdListener
{
	private MidiMapEditor editor;

	LedIdInserter(final MidiMapEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void onLedChosen(LEDComponentsEnum led) 
	{
		editor.editor.replaceSelection(led.getId());
	}
}
