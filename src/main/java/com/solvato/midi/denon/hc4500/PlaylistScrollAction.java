/*
 * Turns a browse-knob stroke into a one-row or one-page move in a list and posts that move to the
 * Swing event thread. In waitlist mode the list is the left deck's sequence end for whichever deck
 * sent the stroke. Otherwise it is the playlist table of the stroke's deck. The deck's back key
 * picks paging over single steps, and data2 compared with data2CenterValue picks the direction.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import javax.swing.SwingUtilities;

import solvato.FocusOrder;
import solvato.MidiAction;
import solvato.SoundPlayerPanel;
import solvato.WidgetRegistry;

class PlaylistScrollAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    PlaylistScrollAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        int j;
        SoundPlayerPanel soundplayerpanel;
        j = midistroke.getData2();
        soundplayerpanel = actionMap.getSoundPlayerPanel(i);
        // Focus changes at once, but each selection move runs later through invokeLater, on the
        // event thread.
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            FocusOrder.getInstance().focusComponent(WidgetRegistry.getInstance().leftDeckWidget.getContentPanel().getSequenceEnd());
            if (actionMap.prefs.isBackKeyPressed(i)) {
                // Values below the centre go backward, while the centre itself and anything above
                // go forward: with centre 64, data2 63 and the back key held give page up, and 64
                // gives page down.
                if (j < actionMap.data2CenterValue) {
                    SwingUtilities.invokeLater(new SequenceEndPageUpRunnable(this));
                    return;
                }
                SwingUtilities.invokeLater(new SequenceEndPageDownRunnable(this));
                return;
            }
            if (j < actionMap.data2CenterValue) {
                SwingUtilities.invokeLater(new SequenceEndSelectPreviousRunnable(this));
                return;
            }
            SwingUtilities.invokeLater(new SequenceEndSelectNextRunnable(this));
            return;
        }
        // Non-waitlist branch: the same four choices, aimed at this deck's playlist table.
        FocusOrder.getInstance().focusComponent(soundplayerpanel.getPlaylistPanel().getTable());
        if (actionMap.prefs.isBackKeyPressed(i)) {
            if (j < actionMap.data2CenterValue) {
                SwingUtilities.invokeLater(new PlaylistPageUpRunnable(this, soundplayerpanel));
                return;
            }
            SwingUtilities.invokeLater(new PlaylistPageDownRunnable(this, soundplayerpanel));
            return;
        }
        if (j < actionMap.data2CenterValue) {
            SwingUtilities.invokeLater(new PlaylistSelectPreviousRunnable(this, soundplayerpanel));
            return;
        }
        SwingUtilities.invokeLater(new PlaylistSelectNextRunnable(this, soundplayerpanel));
    }
}
