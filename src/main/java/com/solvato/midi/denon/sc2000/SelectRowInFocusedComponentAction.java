/*
 * Maps a browse encoder onto row selection. Data2 below the action map's center value selects the
 * next row in the focused component, and anything at or above it selects the previous row.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MidiAction;

class SelectRowInFocusedComponentAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    SelectRowInFocusedComponentAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        MidiAction midiAction;
        if (midiStroke.getData2() < this.map.data2CenterValue) {
            // Data2 is overwritten with the maximum value before delegating, so the row action
            // gets that value whatever the encoder sent. The caller's stroke object is changed as
            // well.
            midiStroke.setData2(this.map.data2MaxValue);
            midiAction = (MidiAction) this.map.am.get(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);
            midiAction.actionPerformed(midiStroke, currentDeckNo);
        } else {
            midiStroke.setData2(this.map.data2MaxValue);
            midiAction = (MidiAction) this.map.am.get(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);
            midiAction.actionPerformed(midiStroke, currentDeckNo);
        }
    }
}
