/*
 * Inserts the id of a chosen action into the midi map editor's XML text, replacing whatever text
 * is selected there.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;

final class ActionIdInserter implements ActionIdListener
{
	private MidiMapEditor editor;

	ActionIdInserter(final MidiMapEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public final void onActionChosen(final UMActionsEnum_New action) 
	{
		editor.editor.replaceSelection(action.getId());
	}
}
