package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A loop in listener class for the midi button of player B
 *
 */
final class P2LoopInListener
    implements ChangeListener
{
	private AbstractConsoleController mixer;

	P2LoopInListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		mixer.sendMidiOut(mixer.mo_p2_loop_in, mixer.b_loopIn2.getModel().isPressed());
	}
}
