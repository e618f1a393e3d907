/*
 * On a press, meaning data2 at or above data2PressedValue, queues a ShowSelectedLibraryTask on the
 * Swing event thread to move focus to the file archive's group tree.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ShowSelectedLibraryAction extends MidiAction
{
	private AbstractConsoleController mixer;
	ShowSelectedLibraryAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		if ( midiStroke.getData2() >= mixer.data2PressedValue )
			SwingUtilities.invokeLater( new ShowSelectedLibraryTask(this) );
	}
}
