package solvato;

import com.solvato.midi.MidiStroke;

final class DeckPlayCueAction extends MidiAction
{
	private AbstractConsoleController mixer;
	/**
	 * Set by startCue. A later non-press stroke on a playing deck clicks play and clears it.
	 */
	private boolean cuePending = false;
	DeckPlayCueAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		SoundPlayerPanel spp;
		FeatureFlags stu;
		boolean isPressed;
		
		isPressed = false;
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			isPressed = true;
		
		spp = mixer.getSoundPlayerPanel(deckIndex);
		stu = (FeatureFlags) spp.getSampleTime();
		
		// This flag is shared across decks, so a cue started on one deck can be consumed by the
		// other.
		if ( spp.isPlaying() && !spp.isCueLocked()  )
		{
			if ( isPressed )
			{
				// Shift plus a press stores the current frame as the cue point instead of clicking
				// play.
				if ( mixer.shiftPressed )
				{
					long currentFrame = stu.getCurrentFrame();
					spp.getSampleTime().setCuePoint(currentFrame);
				}
				else
				{
					spp.getPlayButton().doClick();
				}

				cuePending = false;
			}
			else if ( cuePending )
			{
				spp.getPlayButton().doClick();
				cuePending = false;
			}
		}
		else if ( spp.isCueLocked() )
		{
			if ( isPressed )
			{
				spp.getPlayButton().doClick();
				spp.setCueLocked(false);
			}
		}
		else
		{
			if ( isPressed )
			{
				spp.getCueControl().startCue();
				cuePending = true;
			}
		}
	}
}
