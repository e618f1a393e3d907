/*
 * Sends each jogwheel turn to exactly one target. A held flanger, resonance or cutoff button
 * redirects the delta to that effect's poti. Otherwise vinyl or cue-scratch mode chooses between
 * scratching and pitching, a stopped or paused deck frame-searches, and a playing deck pitches.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import solvato.SoundPlayerPanel;
import solvato.PlayButton;
import solvato.MixerContext;
import solvato.BaseFader;
import solvato.MidiAction;
import solvato.AbstractConsoleController;

class JogwheelAction
extends MidiAction {
    final ActionMap_Synq_DMC2000 dmc;

    JogwheelAction(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void actionPerformed(MidiStroke ms, int channel) {
        // The delta is computed once and reused by whichever branch runs.
        int delta = dmc.getValueFromMidiStrokeForJogwheel(ms);
        // while an effect button is held, the jogwheel turns that effect's poti
        if (dmc.flangerClickTime.get(channel) != null && (Long)dmc.flangerClickTime.get(channel) > 0L) {
            // When several effects are held, flanger wins over resonance, and resonance over
            // cutoff; a channel other than 1 or 2 leaves the poti null.
            BaseFader poti = null;
            if (channel == 1) {
                poti = MixerContext.getInstance().getMixerChannel1().getFlangerFader();
            } else if (channel == 2) {
                poti = MixerContext.getInstance().getMixerChannel2().getFlangerFader();
            }
            dmc.setEffectPoti(poti, delta);
            return;
        }
        if (dmc.resonanceClickTime.get(channel) != null && (Long)dmc.resonanceClickTime.get(channel) > 0L) {
            BaseFader poti = null;
            if (channel == 1) {
                poti = MixerContext.getInstance().getMixerChannel1().getResonanceFader();
            } else if (channel == 2) {
                poti = MixerContext.getInstance().getMixerChannel2().getResonanceFader();
            }
            dmc.setEffectPoti(poti, delta);
            return;
        }
        if (dmc.cutoffClickTime.get(channel) != null && (Long)dmc.cutoffClickTime.get(channel) > 0L) {
            BaseFader poti = null;
            if (channel == 1) {
                poti = MixerContext.getInstance().getMixerChannel1().getCutoffFader();
            } else if (channel == 2) {
                poti = MixerContext.getInstance().getMixerChannel2().getCutoffFader();
            }
            dmc.setEffectPoti(poti, delta);
            return;
        }
        SoundPlayerPanel panel = dmc.getSoundPlayerPanel(channel);
        PlayButton pb = null;
        if (panel != null) {
            pb = panel.getPlayButton();
        }
        // With a touchable wheel, an untouched wheel pitches only if the deck has a play button
        // whose state is neither 0 nor 2; touching, no play button or those states all scratch.
        // Without touch support every turn scratches.
        if (SystemPreferences.getInstance().isVinylMode() || MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode()) {
            if (AbstractConsoleController.isJogwheelTouchable() && MidiPreferences_Synq_DMC2000.getInstance().isTouchableJogwheel()) {
                if (!dmc.jogwheelPressed.get(channel).booleanValue() && pb != null && pb.getState() != 2 && pb.getState() != 0) {
                    dmc.jogwheelForPitching(channel, delta);
                } else {
                    dmc.jogwheelForScratching(channel, delta);
                }
            } else {
                dmc.jogwheelForScratching(channel, delta);
            }
        } else if (panel != null && (!panel.isPlaying() || panel.getTransport().isPaused())) {
            dmc.jogwheelForFrameSearching(channel, delta);
        } else {
            dmc.jogwheelForPitching(channel, delta);
        }
        // The effect branches return before this, so a poti turn leaves the stored last direction
        // unchanged.
        dmc.jogwheelLastDirection = ActionMap_Synq_DMC2000.currentJogwheelDirection;
    }
}
