/*
 * Runs on the Timer's own thread once the load button has been held for the delay
 * PlayListLoadAction schedules, and loads the focused table's selection into that player.
 */
package solvato;

import java.util.TimerTask;

final class LoadPendingTask extends TimerTask
{
    private int midiMapId;
    private PlayListLoadAction owner;

    LoadPendingTask( PlayListLoadAction callee, int midiMapId )
    {
        this.owner = callee;
        this.midiMapId = midiMapId;
    }

    @Override
    public final void run()
    {
        // Set before loading so the later release in PlayListLoadAction sees a long press and
        // skips its single-click load; midiMapId 1 uses slot 0.
        owner.controller.lastLoadClick[ midiMapId - 1 ] = true;
        owner.controller.loadSelectedFileFromFocusedTableIntoPlayer( midiMapId );
    }
}
