/*
 * For every stroke, queues a PitchValueDownReleaseTask for the deck on the event thread and clears
 * that deck's pitchValueLocked flag so that PitchLockEngageAction can engage again.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchLockReleaseAction extends MidiAction
{
	final AbstractConsoleController mixer;
	PitchLockReleaseAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{	
        SwingUtilities.invokeLater( new PitchValueDownReleaseTask(this, deckIndex) );
        // The flags are indexed by deck minus one, so deck 1 clears slot 0.
        mixer.pitchValueLocked[deckIndex-1] = false;
	}
}
