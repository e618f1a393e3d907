/*
 * Handles the MIDI load button with a press-and-hold timer per player. A press schedules a
 * LoadPendingTask after 500 ms; if the button is still down then, that task loads the focused
 * table's selection and marks the press as long. A release cancels the timer and, for a short
 * press, loads by whichever table has focus. The per-player timers and lastLoadClick flags live in
 * the controller, indexed by midiMapId minus one.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;
import java.util.Timer;

import javax.swing.SwingUtilities;

final class PlayListLoadAction extends MidiAction
{
    final AbstractConsoleController controller;

    PlayListLoadAction( AbstractConsoleController controller )
    {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed( MidiStroke midiStroke, int midiMapId )
    {
        // data2 at or above the controller's pressed value counts as a press, any lower value as a
        // release.
        if ( midiStroke.getData2() >= controller.data2PressedValue )
        {
            LoadPendingTask loadPendingTask = new LoadPendingTask( this, midiMapId );
            // A new Timer is created on every press; the one of an earlier press is cancelled.
            if ( controller.loadSelectedPlayListFileTimer[ midiMapId - 1 ] != null )
            {
                controller.loadSelectedPlayListFileTimer[ midiMapId - 1 ].cancel();
            }
            controller.loadSelectedPlayListFileTimer[ midiMapId - 1 ] = new Timer();
            // Example: press and release within 500 ms and the task never runs, so lastLoadClick
            // stays false and the release does the single-click load.
            controller.loadSelectedPlayListFileTimer[ midiMapId - 1 ].schedule( loadPendingTask, 500 );
        }
        else
        {
            // Load button released. Cancelling ends the timer thread, so a pending load never runs.
            controller.loadSelectedPlayListFileTimer[ midiMapId - 1 ].cancel();
            // lastLoadClick is true only when the timer task already ran, that is after a long
            // press that has already loaded.
            if ( ! controller.lastLoadClick[ midiMapId - 1 ] )
            {
                // single click: pending task is still active
                controller.loadSelectedPlayListFileTimer[ midiMapId - 1 ].purge();
                // The focused component picks the path: the file table and the playlist table each
                // get a task on the Swing thread, anything else uses the controller's default
                // load.
                Component c = FocusOrder.getInstance().getCurrentComponent();

                if ( c instanceof FileTable )
                {
                    SwingUtilities.invokeLater( new WaitlistLoadTask( this, midiMapId ) );
                }
                else if ( c instanceof PlayListTable )
                {
                    Runnable tableSelectionLoadTask = new TableSelectionLoadTask( this, midiMapId );
                    SwingUtilities.invokeLater( tableSelectionLoadTask );
                }
                else
                {
                    // Runs directly on the calling thread, unlike the two table branches.
                    controller.loadSelectedFileFromFocusedTableIntoPlayer( midiMapId );
                }
            }
            // Reset on every release so the next press starts as a short one.
            controller.lastLoadClick[ midiMapId - 1 ] = false;
        }
    }
}
