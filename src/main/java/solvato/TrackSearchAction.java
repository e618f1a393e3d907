/*
 * Sets the shared crossfader from data2, ignoring the player index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TrackSearchAction extends MidiAction
{
	TrackSearchAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		MixerContext.getInstance().getMixerControls().getCrossfader().setFromMidi(stroke.getData2());
	}
}
