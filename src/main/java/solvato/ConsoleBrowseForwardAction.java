/*
 * Routes a forward browse stroke by the static consoleMode to the search-forward, add-to-playlist
 * or load-playlist-file action in the mixer's actionMap, passing the stroke and deck index through
 * unchanged.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ConsoleBrowseForwardAction extends MidiAction
{
	private AbstractConsoleController mixer;
	ConsoleBrowseForwardAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// ConsoleModeCycleTask keeps consoleMode within 0 to 2 by taking the sum modulo 3, and a
		// value outside that range falls through every branch and does nothing.
		if ( AbstractConsoleController.consoleMode == 0 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_SP_SEARCH_FORWARD)).actionPerformed(midiStroke, deckIndex);
		}
		else if ( AbstractConsoleController.consoleMode == 1 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_FA_ADD_TO_PLAYLIST)).actionPerformed(midiStroke, deckIndex);
		}
		else if ( AbstractConsoleController.consoleMode == 2 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).actionPerformed(midiStroke, deckIndex);
		}
	}
}
