/*
 * Runs on the Swing thread for a short load press while the file table has focus: waitlist mode
 * queues tracks in order in the file archive panel, otherwise the selection leaves that player's
 * tab.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class WaitlistLoadTask implements Runnable
{
    private int midiMapId;

    WaitlistLoadTask( PlayListLoadAction callee, int midiMapId )
    {
        this.midiMapId = midiMapId;
    }

    @Override
    public final void run()
    {
        if ( SystemPreferences.getInstance().isWaitlistMode() )
        {
            FileArchivePanel.getInstance().queueTracksInOrder();
        }
        else
        {
            FileArchivePanel.getInstance().removeSelectedFromTab( midiMapId );
        }
    }
}
