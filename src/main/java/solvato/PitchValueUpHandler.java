package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * An onPress pitch lock action handler of the console controller
 *
 */
final class PitchValueUpHandler
    extends MidiAction
{
	final AbstractConsoleController mixer;

	PitchValueUpHandler(AbstractConsoleController midiConsoleMixer)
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
				SwingUtilities.invokeLater(new PitchValueUpLockOnTask(this, channel));

				mixer.pitchValueLocked[channel - 1] = true;
			}

		}
		else
		{
			// button released
			SwingUtilities.invokeLater(new PitchValueUpLockOffTask(this, channel));

			mixer.pitchValueLocked[channel - 1] = false;
		}
	}
}
