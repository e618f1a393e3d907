/*
 * Maps a stroke's data2 onto a pitch value for the player's mixer channel, then sets it on the
 * Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SetPitchAction extends MidiAction
{
	SetPitchAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		Channel ctl;
		
		if(which == 1)
			ctl = MixerContext.getInstance().getMixerChannel1().getChannel();
		else
			ctl = MixerContext.getInstance().getMixerChannel2().getChannel();
			
		// scale the 7-bit MIDI value onto 0..10000
		double pitchValue = stroke.getData2() * 10000.0 / 128.0;
		// For example, data2 64 gives 5000.0 and 127 gives 9921.875, so 10000 is never reached.
		SwingUtilities.invokeLater(new SetPitchTask(this, ctl, pitchValue));
	}
}
