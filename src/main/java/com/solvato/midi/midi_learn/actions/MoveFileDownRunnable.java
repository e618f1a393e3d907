/*
 * Deferred task that runs performSecondaryAction on the component captured when it was queued,
 * even if focus has moved since then.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.DeckContents;

class MoveFileDownRunnable implements Runnable {
    final Component focusedComponent;
    final MoveFileDownAction enclosing;

    MoveFileDownRunnable(MoveFileDownAction outer, Component focusedComponent) {
        this.enclosing = outer;
        this.focusedComponent = focusedComponent;
    }

    /**
     * The cast holds because MoveFileDownAction queues this task only for a DeckContents.
     */
    @Override
    public void run() {
        ((DeckContents) this.focusedComponent).performSecondaryAction();
    }
}
