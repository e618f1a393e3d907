package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$184 extends SimpleAction {

    UMActionMap_New_V2$184(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        // The player ID is ignored; the move applies to whichever component has focus.
        UMActionMap_New_V2.selectNextRowInFocusedComponent();
    }
}
