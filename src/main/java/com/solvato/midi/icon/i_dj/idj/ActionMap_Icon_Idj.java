/*
 * Registers the iDJ's jogwheel handlers under action names in the console controller. Both
 * handlers turn the message's second data byte into a signed offset around 64. The main handler
 * then chooses pitching, scratching or frame searching from the vinyl-mode preference, the touch
 * state and the deck's player.
 */
package com.solvato.midi.icon.i_dj.idj;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.Listener;
import solvato.MidiAction;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;

public class ActionMap_Icon_Idj extends AbstractConsoleController {

    public ActionMap_Icon_Idj(Receiver receiver, int channel) {
        super(receiver, channel);
    }

    @Override
    protected void createDefaultActions() {
        super.createDefaultActions();

        _sampler();
    }

    /**
     * Returns data2 minus 64, or 0 when data2 is exactly 64; for example 66 gives 2 and 60 gives
     * -4, so the sign tells which side of 64 the value lies on.
     */
    final int getValueFromMidiStrokeForJogwheel(MidiStroke midiStroke) {
        int theval = 0;
        int val = 0;
        if ((val = midiStroke.getData2()) != 64)
            theval = val - 64;

        return theval;
    }

    @Override
    protected void _jogwheel() {

        this.put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke midiStroke, int nBank) {

                int val = getValueFromMidiStrokeForJogwheel(midiStroke);

                final SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(nBank);

                PlayButton playButton = null;
                if (soundPlayerPanel != null) {
                    playButton = soundPlayerPanel.getPlayButton();
                }

                // In vinyl mode, pitching happens only when the wheel senses touch, is not pressed
                // on this bank, and the bank has a play button whose state is neither 0 nor 2;
                // every other case scratches, including a missing panel.
                if (SystemPreferences.getInstance().isVinylMode()) {
                    if (AbstractConsoleController.isJogwheelTouchable()) {

                        if (!jogwheelPressed.get(nBank) && (playButton != null && (playButton.getState() != 2 && playButton.getState() != 0))) {
                            jogwheelForPitching(nBank, val);
                        } else {
                            jogwheelForScratching(nBank, val);
                        }
                    } else {
                        jogwheelForScratching(nBank, val);
                    }
                } else {
                    //frame searching for STOPPED and CUEING sound
                    if (soundPlayerPanel != null && (!soundPlayerPanel.isPlaying() || soundPlayerPanel.getSoundPlayer().isCueing() || (AbstractConsoleController.isJogwheelTouchable() && jogwheelPressed.get(nBank)))) {
                        // Reached when a panel exists and is stopped, cueing, or pressed on a
                        // touchable wheel; a null panel falls through to pitching.
                        jogwheelForFrameSearching(nBank, val);
                    } else {
                        jogwheelForPitching(nBank, val);
                    }
                }

                // Runs after every branch and copies whatever currentJogwheelDirection holds into
                // the last-direction field.
                jogwheelLastDirection = currentJogwheelDirection;
            }
        });
    }

    @Override
    protected void _jogwheelForScratching() {
        // Messages mapped to this action always scratch, whatever the vinyl mode or touch state.
        this.put(ActionNames.ACTION_SP_JOGWHEEL_SCRATCHING, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke midiStroke, int nBank) {
                int val = getValueFromMidiStrokeForJogwheel(midiStroke);
                jogwheelForScratching(nBank, val);
            }
        });
    }

    @Override
    public void playerStateChangedNew(Listener listener) {
    }

}
