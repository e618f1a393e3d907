/*
 * On a press at or above the pressed threshold, queues a PanelButtonClickTask on the Swing event
 * thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PanelButtonClickAction extends MidiAction
{
	/**
	 * Package-visible so that PanelButtonClickTask can reach the player panels through it.
	 */
	final AbstractConsoleController controller;
	
	PanelButtonClickAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		if(stroke.getData2() >= controller.data2PressedValue)
			SwingUtilities.invokeLater(new PanelButtonClickTask(this, player));
	}
}
