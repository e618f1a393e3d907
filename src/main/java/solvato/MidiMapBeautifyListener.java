/*
 * Reformats the mapping text of the MIDI map editor when its action fires: the text is put into
 * the editor's template, with the info and script placeholders left empty, to form a full
 * document, which is pretty-printed before the mapping part is cut back out.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MidiMapBeautifyListener implements ActionListener
{
	private MidiMapEditor editor;

	MidiMapBeautifyListener(final MidiMapEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		// construct complete midimap file from template
		String completeMidiMap;
		try 
		{
			int pos = editor.editor.getCaretPosition();

			completeMidiMap = editor.midiMapTemplate.replace("{midimapping}", editor.editor.getText()).replace("{info}", "").replace("{script}", "");
			completeMidiMap = MidiMapEditor.prettyPrintXml(completeMidiMap);
			editor.editor.setText(MidiMapEditor.extractMidiMappings(completeMidiMap));

			// Reformatting can change the text's length, so the old caret position is clamped to
			// the new length.
			editor.editor.setCaretPosition(Math.min(pos, editor.editor.getText().length()));

		} 
		catch (Exception e1) 
		{
			throw new RuntimeException(e1);
		}

	}
}
