/*
 * Schedules one pitch reset per unlocked channel, whatever the stroke's data2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * A pitch lock action handler of the console controller
 *
 */
final class PitchResetHandler
    extends MidiAction
{
	final AbstractConsoleController mixer;

	PitchResetHandler(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(MidiStroke midiInFromHW, int channel)
	{

		// Channels are 1-based, so channel 1 uses flag 0; a pitch press lock release clears the
		// flag again.
		if (!mixer.pitchValueLocked[channel - 1])
		{
			SwingUtilities.invokeLater(new PitchResetTask(this, channel));
			mixer.pitchValueLocked[channel - 1] = true;
		}
	}
}
