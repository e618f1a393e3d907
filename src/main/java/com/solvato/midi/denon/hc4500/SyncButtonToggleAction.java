/*
 * Flips the sync button of a mixer channel's deck on each press.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;
import javax.swing.AbstractButton;

class SyncButtonToggleAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    SyncButtonToggleAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        final int data2 = midiStroke.getData2();
        AbstractButton playerComponent;
        // Player 1 maps to mixer channel 1, and any other number maps to channel 2.
        if (playerID == 1) {
            playerComponent = MixerContext.getInstance().getMixerChannel1().getDeck().getSyncButton();
        } else {
            playerComponent = MixerContext.getInstance().getMixerChannel2().getDeck().getSyncButton();
        }
        // A null button is skipped, and only data2 above 64 flips it. setSelected changes the
        // button state without firing an ActionEvent.
        if (playerComponent != null && data2 > 64) {
            playerComponent.setSelected(!playerComponent.isSelected());
        }
    }
}
