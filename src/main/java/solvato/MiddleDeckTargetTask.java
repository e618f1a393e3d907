/*
 * Run on the Swing event thread, it applies the stroke's data2 to the mid fader chosen by
 * MiddleDeckTargetAction, and the action argument goes unused.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MiddleDeckTargetTask implements Runnable
{
	private BaseFader midFader;
	private com.solvato.midi.MidiStroke midiStroke;

	MiddleDeckTargetTask(MiddleDeckTargetAction action, BaseFader midFader, MidiStroke midiStroke)
	{
		this.midFader = midFader;
		this.midiStroke = midiStroke;
	}
	
	@Override
	public final void run()
	{
		midFader.setFromMidi(midiStroke.getData2());
	}
}
