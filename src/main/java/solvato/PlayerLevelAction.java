/*
 * Sets a mixer channel's level fader from data2. Player 1 uses channel 1 and any other index uses
 * channel 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayerLevelAction extends MidiAction
{
	PlayerLevelAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		BaseFader scratchFader;
		if(1 == which)
			scratchFader = MixerContext.getInstance().getMixerChannel1().getLevelFader();
		else
			scratchFader = MixerContext.getInstance().getMixerChannel2().getLevelFader();
			
		// Unlike the effect and filter actions, this one has no null check.
		scratchFader.setFromMidi(stroke.getData2());
	}
}
