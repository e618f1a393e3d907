/*
 * Runs on the Swing event thread to stop the pitch bend up control of the player given by
 * midiMapId.
 */
package solvato;

final class PitchBendStopTask implements Runnable
{
    private int midiMapId;
    private PitchBendUnlockAction owner;

    PitchBendStopTask( PitchBendUnlockAction callee, int midiMapId )
    {
        this.owner = callee;
        this.midiMapId = midiMapId;
    }

    @Override
    public final void run()
    {
        owner.controller.getSoundPlayerPanel( midiMapId ).getPitchBendUpControl().stop();
    }
}
