/*
 * Stops pitch bending up on a player and clears its lock in the controller.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchBendUnlockAction extends MidiAction
{
    final AbstractConsoleController controller;

    PitchBendUnlockAction( AbstractConsoleController controller )
    {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed( MidiStroke midiStroke, int midiMapId )
    {
        Runnable pitchBendStopTask = new PitchBendStopTask( this, midiMapId );
        SwingUtilities.invokeLater( pitchBendStopTask );
        // The stop is queued even when no lock was held; clearing the flag lets the next lock
        // message start bending again.
        controller.pitchBendLocked[ midiMapId - 1 ] = false;
    }
}
