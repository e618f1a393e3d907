/*
 * Registers a jogwheel touch for the player given as position.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogwheelTouchAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	JogwheelTouchAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int position)
	{
		// Detouching first resets any touch still held before the new touch is recorded, so
		// repeated touch messages do not stack.
		controller.jogwheelDetouched(position);
		controller.jogwheelTouched(position);
	}
}
