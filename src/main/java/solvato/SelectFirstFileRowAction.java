/*
 * On a press, meaning data2 at or above data2PressedValue, queues a SelectFirstFileRowTask so that
 * the file archive table is read and changed on the Swing event thread rather than on the calling
 * thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SelectFirstFileRowAction extends MidiAction
{
	private AbstractConsoleController mixer;
	SelectFirstFileRowAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			SwingUtilities.invokeLater( new SelectFirstFileRowTask(this) );
	}
}
