/*
 * On a press, flips the global vinyl-mode preference and sends the new state to both players'
 * vinyl MIDI outputs.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class VinylModeToggleAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	VinylModeToggleAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		if(stroke.getData2() >= controller.data2PressedValue)
		{
			boolean isVinylMode = !SystemPreferences.getInstance().isVinylMode();
			
			// Turning vinyl mode off first releases any touched jogwheel on either player, both in
			// the controller and on the panel, before the preference changes.
			if(!isVinylMode)
			{
				SoundPlayerPanel player1 = AppContext.getInstance().getFirstPlayerPanel();
				SoundPlayerPanel player2 = AppContext.getInstance().getSecondPlayerPanel();
				
				if(player1.isJogwheelTouched())
				{
					controller.jogwheelDetouched(player1.getPlayerNumber());
					player1.releaseJogwheel();
				}
				
				if(player2.isJogwheelTouched())
				{
					controller.jogwheelDetouched(player2.getPlayerNumber());
					player2.releaseJogwheel();
				}
			}
			
			SystemPreferences.getInstance().setVinylMode(isVinylMode);
			// Both players receive the same value, regardless of the player index that sent the
			// stroke.
			controller.sendMidiOut(controller.mo_p1_isVinyl, isVinylMode);
			controller.sendMidiOut(controller.mo_p2_isVinyl, isVinylMode);
		}
	}
}
