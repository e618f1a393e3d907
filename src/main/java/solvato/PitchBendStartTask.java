/*
 * Runs on the Swing event thread to start the pitch bend up control of the player given by
 * midiMapId.
 */
package solvato;

final class PitchBendStartTask implements Runnable
{
    private int midiMapId;
    private PitchBendLockAction owner;

    PitchBendStartTask( PitchBendLockAction callee, int midiMapId )
    {
        this.owner = callee;
        this.midiMapId = midiMapId;
    }

    @Override
    public final void run()
    {
        owner.controller.getSoundPlayerPanel( midiMapId ).getPitchBendUpControl().start();
    }
}
