/*
 * Mirrors the backward search routing: mode 0 searches forward, mode 1 opens the selected
 * file-archive group, and mode 2 loads the selected playlist file, each found in the mixer's
 * actionMap.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ConsoleSearchForwardAction extends MidiAction
{
	private AbstractConsoleController mixer;
	ConsoleSearchForwardAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// Mode 2 always targets deck index 2, so in playlist mode the backward control loads onto
		// deck 1 and the forward control loads onto deck 2.
		if ( AbstractConsoleController.consoleMode == 0 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_SP_SEARCH_FORWARD)).actionPerformed(midiStroke, deckIndex);
		}
		else if ( AbstractConsoleController.consoleMode == 1 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_FA_OPEN_SELECTED_GROUP)).actionPerformed(midiStroke, deckIndex);
		}
		else if ( AbstractConsoleController.consoleMode == 2 )
		{
			((MidiAction) mixer.actionMap.get(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE)).actionPerformed(midiStroke, 2);
		}
	}
}
