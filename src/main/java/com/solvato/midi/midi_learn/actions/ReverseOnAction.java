package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

import solvato.WidgetRegistry;

final class ReverseOnAction extends SimpleAction {

    ReverseOnAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        // Only switches the toggle on; does nothing if it is already selected.
        if (!WidgetRegistry.getInstance().masterWidget.getFxPanel().getReverseButton(playerID).isSelected()) {
            // The selection state is checked again on the event dispatch thread, right before the
            // click.
            SwingUtilities.invokeLater(new ReverseOnRunnable(this, playerID));
        }
    }
}
