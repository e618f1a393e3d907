/*
 * On a press at or above the pressed threshold, queues a ButtonClickTask that clicks the player's
 * sync button.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class TriggerButtonAction extends MidiAction
{
	/**
	 * Package-visible so that ButtonClickTask can reach the player panels through it.
	 */
	final AbstractConsoleController controller;
	
	TriggerButtonAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		if(stroke.getData2() >= controller.data2PressedValue)
		{
			SwingUtilities.invokeLater(new ButtonClickTask(this, player));
		}
	}
}
