/*
 * Routes a backward browse stroke to another action in the mixer's actionMap, chosen by the shared
 * static consoleMode: mode 0 searches backward, mode 1 adds to the playlist, and mode 2 loads the
 * selected playlist file.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ConsoleBrowseBackwardAction extends MidiAction
{
	private AbstractConsoleController mixer;
	ConsoleBrowseBackwardAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// Any consoleMode outside 0 to 2 does nothing, and the add-to-playlist branch passes deck
		// index 1 whatever deck the stroke came from.
		if ( AbstractConsoleController.consoleMode == 0 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_SP_SEARCH_BACKWARD)).actionPerformed(midiStroke, deckIndex);
		}
		else if ( AbstractConsoleController.consoleMode == 1 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_FA_ADD_TO_PLAYLIST)).actionPerformed(midiStroke, 1);
		}
		else if ( AbstractConsoleController.consoleMode == 2 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).actionPerformed(midiStroke, deckIndex);
		}
	}
}
