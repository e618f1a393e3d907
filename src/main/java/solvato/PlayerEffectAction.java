/*
 * Sets a mixer channel's effect fader from data2. Player 1 uses channel 1 and any other index uses
 * channel 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayerEffectAction extends MidiAction
{
	PlayerEffectAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		BaseFader effectFader;
		
		if(which == 1)
			effectFader = MixerContext.getInstance().getMixerChannel1().getEffectFader();
		else
			effectFader = MixerContext.getInstance().getMixerChannel2().getEffectFader();
			
		// A channel without an effect fader ignores the stroke.
		if(effectFader != null)
			effectFader.setFromMidi(stroke.getData2());
	}
}
