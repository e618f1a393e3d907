/*
 * Drives cue and play from one MIDI button, with a data2 value at or above the controller's
 * pressed threshold counting as a press. The field cuePressed remembers that a press started
 * playback from a stopped deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CuePlayAction extends MidiAction
{
	private boolean cuePressed;
	private AbstractConsoleController controller;
	
	CuePlayAction(AbstractConsoleController consoleController)
	{
		cuePressed = false;
		controller = consoleController;
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int player)
	{
		boolean pressed = stroke.getData2() >= controller.data2PressedValue;
		SoundPlayerPanel soundPlayerPanel = controller.getSoundPlayerPanel(player);
		FeatureFlags fc = (FeatureFlags) soundPlayerPanel.getPlaybackEngine();
		// Playing without cue: a press jumps to the engine's cue position, and a release after a
		// starting press clicks the cue button.
		if(soundPlayerPanel.isPlaying() && !soundPlayerPanel.isCueActive())
		{
			if(pressed)
			{
				long cuePointPosition = fc.getCuePosition();
				soundPlayerPanel.getPlaybackEngine().seek(cuePointPosition);
				cuePressed = false;
			}
			else if(cuePressed)
			{
				soundPlayerPanel.getCueButton().doClick();
				cuePressed = false;
			}
		}
		
		else if(soundPlayerPanel.isCueActive())
		{
			// With cue active, only a press reacts, by clicking the cue button and clearing the
			// cue flag.
			if(pressed)
			{
				soundPlayerPanel.getCueButton().doClick();
				soundPlayerPanel.setCueActive(false);
			}
		}
		
		else if(pressed)
		{
			// Stopped deck: the press starts playback and arms cuePressed, so the matching release
			// clicks the cue button.
			soundPlayerPanel.getPlayButton().togglePlay();
			cuePressed = true;
		}
	}
}
