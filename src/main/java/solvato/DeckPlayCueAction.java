package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashSet;
import java.util.Set;

final class DeckPlayCueAction extends MidiAction
{
	private AbstractConsoleController mixer;
	/**
	 * Decks set by startCue. A later non-press stroke on a playing deck in it clicks play and clears it.
	 */
	private final Set<Integer> cuePendingDecks = new HashSet<Integer>();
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
		stu = (FeatureFlags) spp.getPlayer();
		
		// Pending cues are tracked per deck, so a cue started on one deck is only consumed by
		// that deck.
		if ( spp.isPlaying() && !spp.isCueLocked()  )
		{
			if ( isPressed )
			{
				// Shift plus a press stores the current frame as the cue point instead of clicking
				// play.
				if ( mixer.shiftPressed )
				{
					long currentFrame = stu.getCurrentFrame();
					spp.getPlayer().setCuePoint(currentFrame);
				}
				else
				{
					spp.getPlayButton().doClick();
				}

				cuePendingDecks.remove(deckIndex);
			}
			else if ( cuePendingDecks.contains(deckIndex) )
			{
				spp.getPlayButton().doClick();
				cuePendingDecks.remove(deckIndex);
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
				cuePendingDecks.add(deckIndex);
			}
		}
	}
}
