/*
 * Runs on the Swing event thread and hands the stroke's raw data2, together with the controller's
 * center value, to its channel's jog wheel, leaving the movement to moveJog.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogWheelTask
    implements Runnable
{
	private PitchFaderHandler handler;
	private int channel;
	private MidiStroke midiInFromHW;

	JogWheelTask(PitchFaderHandler h, int channel, MidiStroke stroke)
	{
		this.handler = h;
		this.channel = channel;
		this.midiInFromHW = stroke;
	}

	@Override
	public final void run()
	{
		AbstractConsoleController mixer = handler.mixer;
		mixer.getSoundPlayerPanel(channel).getJogWheel().moveJog(midiInFromHW.getData2(), mixer.data2CenterValue);
	}

}
