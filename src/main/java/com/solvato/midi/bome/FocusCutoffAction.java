/*
 * For player 1 or 2, points the translater's focused effect fader and on/off button at that mixer
 * channel's cutoff controls. FocusedEffectPotiAction and FocusedEffectOnOffAction later act on
 * whatever these fields hold.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

class FocusCutoffAction extends MidiAction {

    FocusCutoffAction(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void actionPerformed(MidiStroke stroke,  int playerId)
    {
        if(playerId == 1)
        {
            translater.focusedEffectPoti1 = MixerContext.getInstance().getMixerChannel1().getCutoffFader();
            translater.focusedEffectOnOffButton1 = MixerContext.getInstance().getMixerChannel1().getCutoffButton();
        } else
        if(playerId == 2)
        {
            translater.focusedEffectPoti2 = MixerContext.getInstance().getMixerChannel2().getCutoffFader();
            translater.focusedEffectOnOffButton2 = MixerContext.getInstance().getMixerChannel2().getCutoffButton();
        }
        // Runs for every player id, including ids other than 1 and 2, for which no field was
        // changed.
        translater.refreshEffectLEDs(playerId);
    }

    final ActionMap_BomeMidiTranslater translater;
}
