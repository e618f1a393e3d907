package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

import solvato.WidgetRegistry;

final class ReverseOffAction extends SimpleAction {

    ReverseOffAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        // Only switches the toggle off; does nothing if it is not selected.
        if (WidgetRegistry.getInstance().masterWidget.getFxPanel().getReverseButton(playerID).isSelected()) {
            // The selection state is read again on the event dispatch thread right before the click.
            SwingUtilities.invokeLater(new ReverseOffRunnable(this, playerID));
        }
    }
}
