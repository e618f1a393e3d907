/*
 * Picks the high fader of mixer channel 1 or 2 for the stroke's deck, then queues an
 * UpperDeckTargetTask on the Swing event thread to set it from data2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class UpperDeckTargetAction extends MidiAction
{
	UpperDeckTargetAction(AbstractConsoleController mixer)
	{
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// threeButtonMode 0 gives getHighFader and any other value gives getThreeButtonHighFader,
		// while deckIndex 1 reads channel 1 and any other index reads channel 2.
		BaseFader upperFader = null;
		if ( deckIndex == 1 )
		{
			if ( AbstractConsoleController.threeButtonMode == 0 )
				upperFader = MixerContext.getInstance().getMixerChannel1().getHighFader();
			else
				upperFader = MixerContext.getInstance().getMixerChannel1().getThreeButtonHighFader();
		}
		else
		{
			if ( AbstractConsoleController.threeButtonMode == 0 )
				upperFader = MixerContext.getInstance().getMixerChannel2().getHighFader();
			else
				upperFader = MixerContext.getInstance().getMixerChannel2().getThreeButtonHighFader();
		}
        // The fader is fixed before queuing, so each stroke reaches the fader chosen when it
        // arrived.
        SwingUtilities.invokeLater( new UpperDeckTargetTask(this, upperFader, midiStroke) );
	}
}
