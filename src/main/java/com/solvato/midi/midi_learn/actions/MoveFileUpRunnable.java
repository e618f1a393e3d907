/*
 * Deferred task that runs performPrimaryAction on the component captured when it was queued, even
 * if focus has moved since then.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.DeckContents;

class MoveFileUpRunnable implements Runnable {
    final Component focusedComponent;
    final MoveFileUpAction enclosing;

    MoveFileUpRunnable(MoveFileUpAction outer, Component focusedComponent) {
        this.enclosing = outer;
        this.focusedComponent = focusedComponent;
    }

    /**
     * The cast holds because MoveFileUpAction queues this task only for a DeckContents.
     */
    @Override
    public void run() {
        ((DeckContents) this.focusedComponent).performPrimaryAction();
    }
}
