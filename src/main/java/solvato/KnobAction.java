/*
 * Sets a channel's knob fader from the stroke's data2. Player 1 uses channel 1 and any other index
 * uses channel 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class KnobAction extends MidiAction
{
	/**
	 * The controller argument is not kept.
	 */
	KnobAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		BaseFader knob;
		
		if(which == 1)
			knob = MixerContext.getInstance().getMixerChannel1().getKnobFader();
		else
			knob = MixerContext.getInstance().getMixerChannel2().getKnobFader();
			
		knob.setFromMidi(stroke.getData2());
	}
}
