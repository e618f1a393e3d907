/*
 * Marks the player's jogwheel as released on every stroke, whether its data2 indicates a press or
 * a release.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogwheelReleaseAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	JogwheelReleaseAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		controller.jogwheelDetouched(player);
	}
}
