package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * A jog wheel action handler of the console controller
 *
 */
final class JogWheelHandler2
    extends MidiAction
{
	final AbstractConsoleController mixer;

	JogWheelHandler2(AbstractConsoleController midiConsoleMixer)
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
