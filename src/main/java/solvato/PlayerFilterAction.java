/*
 * Sets a mixer channel's filter fader from data2. Player 1 uses channel 1 and any other index uses
 * channel 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayerFilterAction extends MidiAction
{
	PlayerFilterAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		BaseFader filter;
		if(which == 1)
			filter = MixerContext.getInstance().getMixerChannel1().getFilterFader();
		else
			filter = MixerContext.getInstance().getMixerChannel2().getFilterFader();
		// A channel without a filter fader ignores the stroke.
		if(filter != null)
			filter.setFromMidi(stroke.getData2());
	}
}
