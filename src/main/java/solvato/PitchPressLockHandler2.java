package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * An onPress pitch lock action handler of the console controller
 *
 */
final class PitchPressLockHandler2
    extends MidiAction
{
	final AbstractConsoleController mixer;

	PitchPressLockHandler2(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(MidiStroke midiInFromHW, int channel)
	{
		// the deck's own id: a one-deck controller's strokes carry none and drive its active deck
		channel = mixer.getSoundPlayerPanel(channel).getPlayerId();
		if (midiInFromHW.getData2() >= mixer.data2PressedValue)
		{
			// button pressed
			if (!mixer.pitchValueLocked[channel - 1])
			{
				SwingUtilities.invokeLater(new PitchPressLockOnTask2(this, channel));

				mixer.pitchValueLocked[channel - 1] = true;
			}

		}
		else
		{
			// button released
			SwingUtilities.invokeLater(new PitchPressLockOffTask2(this, channel));

			mixer.pitchValueLocked[channel - 1] = false;
		}
	}
}
