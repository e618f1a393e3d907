/*
 * Picks the low fader of mixer channel 1 or 2 for the stroke's deck, then queues a task on the
 * Swing event thread that sets that fader from the stroke's data2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class LowerDeckTargetAction extends MidiAction
{
	LowerDeckTargetAction(AbstractConsoleController mixer)
	{
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// threeButtonMode 0 selects the normal low fader and any other value selects the
		// three-button low fader, while any deckIndex other than 1 maps to channel 2.
		BaseFader lowerFader = null;
		if ( deckIndex == 1 )
		{
			if ( AbstractConsoleController.threeButtonMode == 0 )
				lowerFader = MixerContext.getInstance().getMixerChannel1().getLowFader();
			else
				lowerFader = MixerContext.getInstance().getMixerChannel1().getThreeButtonLowFader();
		}
		else
		{
			if ( AbstractConsoleController.threeButtonMode == 0 )
				lowerFader = MixerContext.getInstance().getMixerChannel2().getLowFader();
			else
				lowerFader = MixerContext.getInstance().getMixerChannel2().getThreeButtonLowFader();
		}
        // The fader is chosen here on the calling thread, so a later threeButtonMode change does
        // not redirect a stroke that is already queued.
        SwingUtilities.invokeLater( new LowerDeckTargetTask(this, lowerFader, midiStroke) );
	}
}
