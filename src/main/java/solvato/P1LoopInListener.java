package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A loop in listener class for the midi button of player A
 *
 */
final class P1LoopInListener
    implements ChangeListener
{
	private AbstractConsoleController mixer;

	P1LoopInListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		mixer.sendMidiOut(mixer.mo_p1_loop_in, mixer.b_loopIn1.getModel().isPressed());
	}
}
