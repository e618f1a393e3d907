/*
 * Sets a mixer channel's resonance fader from data2. Player 1 uses channel 1 and any other index
 * uses channel 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayerEqAction extends MidiAction
{
	PlayerEqAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		BaseFader fader;
		if(which == 1)
			fader = MixerContext.getInstance().getMixerChannel1().getResonanceFader();
		else
			fader = MixerContext.getInstance().getMixerChannel2().getResonanceFader();
		// A channel without this fader ignores the stroke.
		if(fader != null)
			fader.setFromMidi(stroke.getData2());
	}
}
