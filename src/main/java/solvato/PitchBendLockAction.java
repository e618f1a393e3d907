/*
 * Starts pitch bending up on a player when its MIDI control is engaged, with a per-player lock so
 * it starts once until PitchBendUnlockAction clears it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchBendLockAction extends MidiAction
{
    final AbstractConsoleController controller;

    PitchBendLockAction( AbstractConsoleController controller )
    {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed( MidiStroke midiStroke, int midiMapId )
    {
        // midiMapId is one-based, so player 1 uses slot 0; the lock is set at once while the start
        // waits on the Swing thread, so repeated messages meanwhile queue no second start.
        if ( ! controller.pitchBendLocked[ midiMapId - 1 ] )
        {
            Runnable pitchBendStartTask = new PitchBendStartTask( this, midiMapId );
            SwingUtilities.invokeLater( pitchBendStartTask );
            controller.pitchBendLocked[ midiMapId - 1 ] = true;
        }
    }
}
