package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchLockEngageAction extends MidiAction
{
	final AbstractConsoleController mixer;
	PitchLockEngageAction(AbstractConsoleController mixer)
	{
		this.mixer = mixer;
	}
	@Override
	public final void actionPerformed(MidiStroke midiStroke, int deckIndex)
	{
		// Track if you are opening the lock or closing the lock.
		if ( !mixer.pitchValueLocked[deckIndex-1] )
		{
	        // Repeated presses queue only one engage. The flag stays set until
	        // PitchLockReleaseAction clears it.
	        SwingUtilities.invokeLater( new PitchLockEngageTask(this, deckIndex) );
	        mixer.pitchValueLocked[deckIndex-1] = true;
		}
	}
}
