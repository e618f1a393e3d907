/*
 * Runs on the Swing event thread and plays the shared playlist's next track.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class GlobalNextTask
    implements Runnable
{
	private GlobalNextHandler handler;
	private MidiStroke midiInFromHW;

	GlobalNextTask(GlobalNextHandler h, MidiStroke stroke)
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
			MixerContext.getInstance().getPlaylist().playNext();
		}
	}
}
