/*
 * Runs on the Swing event thread and plays the shared playlist's previous track.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class GlobalPrevTask
    implements Runnable
{
	private GlobalPrevHandler handler;
	private MidiStroke midiInFromHW;

	GlobalPrevTask(GlobalPrevHandler h, MidiStroke stroke)
	{
		this.handler = h;
		this.midiInFromHW = stroke;
	}

	@Override
	public final void run()
	{
		// Strokes whose data2 is below the controller's center value do nothing.
		if (midiInFromHW.getData2() >= handler.mixer.data2CenterValue)
		{
			MixerContext.getInstance().getPlaylist().playPrevious();
		}
	}
}
