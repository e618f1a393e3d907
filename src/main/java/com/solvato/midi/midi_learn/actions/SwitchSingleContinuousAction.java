/*
 * Clicks the default toolbar button of the focused file browser. The player id is ignored. When
 * FocusOrder reports no component, or the focused component is not a FileBrowser, the call does
 * nothing. The instanceof test is what makes the cast on the next line possible.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.Component;

import solvato.FileBrowser;
import solvato.FocusOrder;

final class SwitchSingleContinuousAction extends SimpleAction {

    SwitchSingleContinuousAction(final String name) {
        super(name);
    }

    @Override
    public final void actionPerformed(final int playerID) {
        Component focusedComponent = FocusOrder.getInstance().getCurrentComponent();
        if (focusedComponent != null && focusedComponent instanceof FileBrowser) {
        	FileBrowser browser = (FileBrowser) focusedComponent;
        	browser.getToolBar().getDefaultButton().doClick();
        }
    }
}
