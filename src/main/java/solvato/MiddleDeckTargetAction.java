/*
 * Picks the mid fader of mixer channel 1 or 2 for the stroke's deck and queues a
 * MiddleDeckTargetTask on the Swing event thread to set it from data2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class MiddleDeckTargetAction extends MidiAction
{
	MiddleDeckTargetAction(AbstractConsoleController mixer)
	{
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		BaseFader midFader = null;
		// Deck 1 uses channel 1 and every other index uses channel 2, while threeButtonMode 0
		// chooses getMidFader and any other value chooses getThreeButtonMidFader.
		if ( deckIndex == 1 )
		{
			if ( AbstractConsoleController.threeButtonMode == 0 )
				midFader = MixerContext.getInstance().getMixerChannel1().getMidFader();
			else
				midFader = MixerContext.getInstance().getMixerChannel1().getThreeButtonMidFader();
		}
		else
		{
			if ( AbstractConsoleController.threeButtonMode == 0 )
				midFader = MixerContext.getInstance().getMixerChannel2().getMidFader();
			else
				midFader = MixerContext.getInstance().getMixerChannel2().getThreeButtonMidFader();
		}

        // Resolving the fader before queuing fixes the target at the moment the stroke arrives.
        SwingUtilities.invokeLater( new MiddleDeckTargetTask(this, midFader, midiStroke) );
	}
}
