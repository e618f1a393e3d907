/*
 * Moves the selected tracks of the right deck's playlist table onto another list: in waitlist mode
 * onto the left deck's sequence end, otherwise onto the playlist of the player given by midiMapId.
 * Tracks leave the source table only after the target has taken them.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Arrays;

final class TableSelectionLoadTask implements Runnable
{
    private int midiMapId;

    TableSelectionLoadTask( PlayListLoadAction callee, int midiMapId )
    {
        this.midiMapId = midiMapId;
    }

    @Override
    public final void run()
    {
        WidgetRegistry widgetRegistry = WidgetRegistry.getInstance();
        DeckWidget deckWidget = widgetRegistry.rightDeckWidget;
        PlayListTable activePlayListTable = deckWidget.getDeck().getPlayListTable();
        // Copied into a list so the same list can go to the target and then to removeTracks.
        ArrayList selectedTracks = new ArrayList( Arrays.asList( activePlayListTable.getSelectedTracks() ) );
        // An empty selection does nothing.
        if ( selectedTracks == null || selectedTracks.size() <= 0 )
        {
            return;
        }

        if ( SystemPreferences.getInstance().isWaitlistMode() )
        {
            WidgetRegistry widgetRegistry2 = WidgetRegistry.getInstance();
            DeckWidget deckWidget2 = widgetRegistry2.leftDeckWidget;
            SequenceEnd se = deckWidget2.getDeck().getSequenceEnd();
            if ( se != null )
            {
                se.addTracks( selectedTracks );
                se.refresh();
            }
            else
            {
                // Without a target it returns before the removal, so the selected tracks stay in
                // the source table.
                return;
            }
        }
        else
        {
            SoundPlayerPanel sta = MainFrame.getInstance().getDesktopPanel().getSoundPlayerPanel( midiMapId );
            if ( sta != null )
            {
                sta.getPlaylist().addTracks( selectedTracks );
                sta.getPlaylist().refresh();
            }
            else
            {
                return;
            }
        }
        // Reached only when the target took the tracks, making this a move rather than a copy.
        activePlayListTable.removeTracks( selectedTracks, false );
        activePlayListTable.refresh();
    }
}
