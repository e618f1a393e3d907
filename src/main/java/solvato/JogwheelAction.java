/*
 * Routes jogwheel MIDI input for one player to a controller handler chosen by the static console
 * mode and, in mode 0, by vinyl mode, touch support and playback state. Direction is computed from
 * data2 first. jogwheelLastDirection is updated only after the handler, so during the handler it
 * still holds the previous direction.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class JogwheelAction extends MidiAction
{
	private AbstractConsoleController controller;
	
	JogwheelAction(AbstractConsoleController consoleController)
	{
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		// With the jogwheel disabled, nothing is computed or stored.
		if(!controller.jogwheelEnable)
			return;
			
		controller.calcJogwheelDirection(stroke.getData2());
		
		if(AbstractConsoleController.consoleMode == 0)
		{
			SoundPlayerPanel soundPlayerPanel = controller.getSoundPlayerPanel(player);
			PlayButton playBtn = null;
			if(soundPlayerPanel != null)
				playBtn = soundPlayerPanel.getPlayButton();
				
			if(SystemPreferences.getInstance().isVinylMode())
			{
				// Without touch support, every movement scratches in vinyl mode.
				if(!AbstractConsoleController.isJogwheelTouchable())
				{
					controller.jogwheelForScratching(stroke, player);
				}
				else if(controller.jogwheelPressed.get(player).booleanValue() || playBtn == null || playBtn.getState() == 2 || playBtn.getState() == 0)
					controller.jogwheelForScratching(stroke, player);
				else
					controller.jogwheelForPitching(player, stroke);
			}
			else if(soundPlayerPanel != null && (!soundPlayerPanel.isPlaying() || soundPlayerPanel.getPlaybackEngine().isPaused()))
				controller.jogwheelForFrameSearching(player, stroke);
			else
				controller.jogwheelForPitching(player, stroke);
				
		}
		else if(AbstractConsoleController.consoleMode == 1)
		{
			controller.jogwheelForFAMode(player, stroke);
		}
		else if(AbstractConsoleController.consoleMode == 2)
		{
			controller.jogwheelForPlaylistMode(player, stroke);
		}
		
		// Modes other than 0, 1 and 2 run no handler but still record the direction.
		controller.jogwheelLastDirection = AbstractConsoleController.currentJogwheelDirection;
	}
}
