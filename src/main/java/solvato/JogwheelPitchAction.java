/*
 * Sends every stroke straight to the controller's pitching handler, whatever its data2 value, in
 * any mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogwheelPitchAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	JogwheelPitchAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		controller.jogwheelForPitching(player, stroke);
	}
}
