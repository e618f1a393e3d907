/*
 * Run on the Swing event thread, it sets the high fader chosen by UpperDeckTargetAction from the
 * stroke's data2, and the action argument is discarded.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class UpperDeckTargetTask implements Runnable
{
	private com.solvato.midi.MidiStroke midiStroke;
	private BaseFader upperFader;

	UpperDeckTargetTask(UpperDeckTargetAction action, BaseFader upperFader, MidiStroke midiStroke)
	{
		this.upperFader = upperFader;
		this.midiStroke = midiStroke;
	}
	
	@Override
	public final void run()
	{
		upperFader.setFromMidi(midiStroke.getData2());
	}
}
