package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

/**
 * Always queues a loop-activate press, whatever the button's current state.
 */
final class SetLoopActivateAction extends SimpleAction {

    SetLoopActivateAction(String name) {
        super(name);
    }

    public final void actionPerformed(int playerID) {
        // Queued because Swing components are to be changed on the event thread.
        SwingUtilities.invokeLater(new SetLoopActivateRunnable(this, playerID));
    }

}
