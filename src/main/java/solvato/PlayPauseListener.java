/*
 * Mirrors player B's play button state to the two MIDI outputs for play and pause; states other
 * than on, off and pause send nothing.
 */
package solvato;

/**
 * A playpause listener class for the midi button of player B
 *
 */
final class PlayPauseListener
    implements ButtonModeListener
{
	private AbstractConsoleController mixer;

	PlayPauseListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void buttonModeChanged(ObservableButtonDevice b, ButtonState buttonState)
	{
		if (buttonState.equals(ButtonState.STATE_ON))
		{
			mixer.sendMidiOut(mixer.mo_p2_pause, false);
			mixer.sendMidiOut(mixer.mo_p2_play, true);
		}
		else if (buttonState.equals(ButtonState.STATE_OFF))
		{
			mixer.sendMidiOut(mixer.mo_p2_pause, false);
			mixer.sendMidiOut(mixer.mo_p2_play, false);
		}
		else if (buttonState.equals(ButtonState.STATE_PAUSE))
		{
			// Play is sent on only when no pause output is mapped, so without a pause output the
			// play signal stays on.
			mixer.sendMidiOut(mixer.mo_p2_play, (mixer.mo_p2_pause == null));
			mixer.sendMidiOut(mixer.mo_p2_pause, true);
		}
	}
}
