/*
 * Acts on whichever component FocusOrder reports as current. When that component is a
 * DeckContents, a MoveFileDownRunnable is queued on the Swing event thread to run its secondary
 * action. Otherwise nothing happens, and the playerID is not used.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import javax.swing.SwingUtilities;

import solvato.DeckContents;
import solvato.FocusOrder;

final class MoveFileDownAction extends SimpleAction {

    MoveFileDownAction(final String name) {
        super(name);
    }

    @Override
	public final void actionPerformed(final int playerID) {
        Component focusedComponent = FocusOrder.getInstance().getCurrentComponent();
        if (focusedComponent != null && focusedComponent instanceof DeckContents) {
            SwingUtilities.invokeLater(new MoveFileDownRunnable(this, focusedComponent));
        }
    }
}
