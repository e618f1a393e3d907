/*
 * Routes a backward search stroke by the static consoleMode: mode 0 searches backward in the
 * player, mode 1 closes the selected file-archive group, and mode 2 loads the selected playlist
 * file.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ConsoleSearchBackwardAction extends MidiAction
{
	private AbstractConsoleController mixer;
	ConsoleSearchBackwardAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// The target action is looked up in actionMap on each stroke, mode 2 passes deck index 1
		// instead of the stroke's deck, and other modes do nothing.
		if ( AbstractConsoleController.consoleMode == 0 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_SP_SEARCH_BACKWARD)).actionPerformed(midiStroke, deckIndex);
		}
		else if ( AbstractConsoleController.consoleMode == 1 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_FA_CLOSE_SELECTED_GROUP)).actionPerformed(midiStroke, deckIndex);
		}
		else if ( AbstractConsoleController.consoleMode == 2 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).actionPerformed(midiStroke, 1);
		}
	}
}
