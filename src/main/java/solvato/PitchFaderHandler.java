package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * A jog wheel action handler of the console controller
 *
 */
final class PitchFaderHandler
    extends MidiAction
{
	final AbstractConsoleController mixer;

	PitchFaderHandler(AbstractConsoleController midiConsoleMixer)
	{
		this.mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(MidiStroke midiInFromHW, int channel)
	{
		// call back on the swing thread
		SwingUtilities.invokeLater(new JogWheelTask(this, channel, midiInFromHW));
	}
}
