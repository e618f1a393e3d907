/*
 * Turns a stream of controller values into row steps in the focused component by comparing each
 * value with the one before it.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.midi.midi_learn.actions.special_actions.AbstractValueAction;

final class SelectNextOrPreviousRowAction extends AbstractValueAction {
    
    Double lastValue = null;

    SelectNextOrPreviousRowAction(final String name) {
        super(name);
    }
    
    @Override
    public final void setValue(double value) {
        // The first value, a rise or an equal value steps down; for example, 5 then 3 selects the
        // previous row, while 3 then 3 selects the next.
        if (lastValue != null && value < lastValue) {
            UMActionMap_New_V2.selectPreviousRowInFocusedComponent();
        }
        else {
            UMActionMap_New_V2.selectNextRowInFocusedComponent();
        }
        lastValue = value;
    }
}
