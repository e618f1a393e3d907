/*
 * Holds the chosen fader and the stroke, and when run on the event thread sets the fader from the
 * stroke's data2, without keeping the action argument.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LowerDeckTargetTask implements Runnable
{
	private com.solvato.midi.MidiStroke midiStroke;
	private BaseFader lowerFader;

	LowerDeckTargetTask(LowerDeckTargetAction action, BaseFader lowerFader, MidiStroke midiStroke)
	{
		this.lowerFader = lowerFader;
		this.midiStroke = midiStroke;
	}
	
	@Override
	public final void run()
	{
		lowerFader.setFromMidi(midiStroke.getData2());
	}
}
