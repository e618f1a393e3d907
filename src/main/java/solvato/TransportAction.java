/*
 * Sets a channel's monitor fader from data2 on the Swing event thread. Player 1 uses channel 1 and
 * any other index uses channel 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class TransportAction extends MidiAction
{
	TransportAction(AbstractConsoleController controller)
	{
		
	}
	
	@Override
	public final void actionPerformed(MidiStroke stroke, int which)
	{
		BaseFader scratchFader;
		if(which == 1)
			scratchFader = MixerContext.getInstance().getMixerChannel1().getMonitorFader();
		else
			scratchFader = MixerContext.getInstance().getMixerChannel2().getMonitorFader();
		SwingUtilities.invokeLater(new TransportTask(this, scratchFader, stroke));
	}
}
