/*
 * Loads or saves loop range slot 1 for the player on every stroke, whether it is a press or a
 * release.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopRangeSecondAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	LoopRangeSecondAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		controller.loadOrSaveLoopRange(player, 1);
	}
}
