/*
 * Selects the next row in the focused component once per trigger; the player id is not used.
 */
package com.solvato.midi.midi_learn.actions;

final class SelectNextRowAction extends SimpleAction {

    SelectNextRowAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        UMActionMap_New_V2.selectNextRowInFocusedComponent();
    }
}
