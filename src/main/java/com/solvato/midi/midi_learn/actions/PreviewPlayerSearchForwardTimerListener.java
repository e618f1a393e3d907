/*
 * Each timer event clicks the mixer panel switcher's next button once, so a running timer keeps
 * repeating that click.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.MixerPanelSwitcher;

final class PreviewPlayerSearchForwardTimerListener implements ActionListener {
    public final void actionPerformed(ActionEvent event) {
        MixerPanelSwitcher.getInstance().getNextButton().doClick();
    }
}
