/*
 * Passes every stroke to the controller's scratch handler; the second argument is forwarded as the
 * player index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogwheelScratchAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	JogwheelScratchAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int position)
	{
		controller.jogwheelForScratching(stroke, position);
	}
}
