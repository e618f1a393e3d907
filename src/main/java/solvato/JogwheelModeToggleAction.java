/*
 * On a press, flips the player's jogwheel mode between 0 and 2 and reports the result to that
 * player's vinyl MIDI output.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogwheelModeToggleAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	JogwheelModeToggleAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		if(stroke.getData2() >= controller.data2PressedValue)
		{
			int newMode;
			switch(AbstractConsoleController.getJogwheelMode(player))
			{
				case 0:
					newMode = 2;
					break;
				
				case 2:
					newMode = 0;
					break;
				
				// Any mode other than 0 or 2 resets to 0. For example, mode 1 becomes 0.
				default:
					newMode = 0;
					break;
			}
			
			AbstractConsoleController.setJogwheelMode(newMode, player);
			
			// Player 1 uses mo_p1_isVinyl and every other index uses mo_p2_isVinyl. The value sent
			// is true only when the new mode is 2.
			if(player == 1)
			{
				controller.sendMidiOut(controller.mo_p1_isVinyl, AbstractConsoleController.getJogwheelMode(player) == 2);
			}
			else
			{
				controller.sendMidiOut(controller.mo_p2_isVinyl, AbstractConsoleController.getJogwheelMode(player) == 2);
			}
		}
	}
}
