/*
 * Loads the currently selected song into the given player on every stroke, since data2 is not
 * checked.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadSongAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	LoadSongAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		controller.loadSelectedSongToPlayer(player);
	}
}
