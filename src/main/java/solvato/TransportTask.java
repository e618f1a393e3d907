/*
 * Applies a stroke's data2 to a fader when run on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TransportTask implements Runnable
{
	private BaseFader target;
	private MidiStroke stroke;
	
	TransportTask(TransportAction action, BaseFader scratchFader, MidiStroke midiStroke)
	{
		target = scratchFader;
		stroke = midiStroke;
	}
	
	@Override
	public final void run()
	{
		// data2 is read when the task runs, not when it was queued.
		target.setFromMidi(stroke.getData2());
	}
}
