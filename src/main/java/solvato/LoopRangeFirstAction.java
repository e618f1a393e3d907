/*
 * Loads or saves loop range slot 0 for the player on every stroke, whether it is a press or a
 * release.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopRangeFirstAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	LoopRangeFirstAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		controller.loadOrSaveLoopRange(player, 0);
	}
}
