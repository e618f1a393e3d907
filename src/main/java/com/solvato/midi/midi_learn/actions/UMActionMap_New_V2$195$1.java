package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.DeckContents;

/**
 * Created only after an instanceof check on this component, so the cast to DeckContents in run
 * holds.
 */
class UMActionMap_New_V2$195$1 implements Runnable {
    final Component focusedComponent;
    final UMActionMap_New_V2$195 enclosing;

    UMActionMap_New_V2$195$1(UMActionMap_New_V2$195 outer, Component focusedComponent) {
        this.enclosing = outer;
        this.focusedComponent = focusedComponent;
    }

    @Override
    public void run() {
        ((DeckContents) this.focusedComponent).performPrimaryAction();
    }
}
