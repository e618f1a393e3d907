/*
 * Ignores the stroke and delegates to the translater's setFocusToFlanger for the player. The
 * cutoff and resonance actions set the focused fields directly instead.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class FocusFlangerAction extends MidiAction {

    FocusFlangerAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        translater.setFocusToFlanger(playerId);
    }

    final ActionMap_BomeMidiTranslater translater;
}
