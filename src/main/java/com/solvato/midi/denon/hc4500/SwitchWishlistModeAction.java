/*
 * On a press, inverts the wishlist-mode preference and moves focus to match the new state.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.FocusOrder;
import solvato.MidiAction;
import solvato.PlayListTable;
import solvato.SequenceEnd;
import solvato.WidgetRegistry;

class SwitchWishlistModeAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    SwitchWishlistModeAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        int j;
        j = midistroke.getData2();
        // Only values at or above data2PressedValue act, so a release stroke leaves the mode
        // alone.
        if (j >= actionMap.data2PressedValue) {
            boolean flag;
            // flag is the inverse of the stored setting.
            if(!actionMap.prefs.isEnableWishlistMode()) {
                flag = true;
            } else {
                flag = false;
            }
            actionMap.prefs.setEnableWishlistMode(flag);
            // The flag is read back after the write, so focus follows what was stored.
            if (actionMap.prefs.isEnableWishlistMode()) {
                // With wishlist mode on, focus goes to the right deck's playlist table.
                PlayListTable playlisttable = WidgetRegistry.getInstance().rightDeckWidget.getContentPanel().getPlayListTable();
                FocusOrder.getInstance().focusComponent(playlisttable);
            } else {
                // With wishlist mode off, focus goes to the left deck's sequence-end list.
                SequenceEnd sequencend = WidgetRegistry.getInstance().leftDeckWidget.getContentPanel().getSequenceEnd();
                FocusOrder.getInstance().focusComponent(sequencend);
            }
        }
    }
}
