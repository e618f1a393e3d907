/*
 * Turns a two-deck MIDI console's incoming controls into mixer and player actions, and drives the
 * console's LEDs from player state. The constructor hands the receiver and channel to the base
 * controller. It then assigns the output strokes in initListeners, sets up the console buttons,
 * and finally pushes the starting LED state. createDefaultActions registers this device's handlers
 * and then defers to the base class defaults. Effect knobs act as relative encoders that step a
 * fader by 5. Kill buttons toggle on high values, and the pitch fader combines both data bytes and
 * updates the slider on the Swing event thread.
 */
package com.solvato.midi.reloop.jockey3_me;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import solvato.ActionNames;
import solvato.AbstractConsoleController;
import solvato.MixerContext;
import solvato.AudioEngine;
import solvato.BaseFader;
import solvato.Listener;
import solvato.MidiAction;
import solvato.PlayerComponent;
import solvato.PlayerListener;

/**
 * Implements PlayerListener, but its only callback shown here, playerStateChangedNew, has an empty
 * body.
 */
public class ActionMap_Reloop3_ME
        extends AbstractConsoleController
        implements PlayerListener {

    // LED outputs
    public final static MidiStroke mo_p1_led_fx = new MidiStroke(0, 176, 15);
    /**
     * LED strokes use 176 where the strokes assigned in initListeners use 144. Deck 1 and deck 2
     * take separate controller numbers.
     */
    public final static MidiStroke mo_p2_led_fx = new MidiStroke(0, 176, 16);
    public final static MidiStroke mo_p1_led_cue = new MidiStroke(0, 176, 14);
    public final static MidiStroke mo_p2_led_cue = new MidiStroke(0, 176, 17);
    public final static MidiStroke mo_p1_led_loop = new MidiStroke(0, 176, 13);
    public final static MidiStroke mo_p2_led_loop = new MidiStroke(0, 176, 18);
    /**
     * Unlike the LED strokes above, the two master-tempo strokes are not final, so other code can
     * reassign them.
     */
    public static MidiStroke mo_p1_led_mastertempo = new MidiStroke(0, 176, 22);
    public static MidiStroke mo_p2_led_mastertempo = new MidiStroke(0, 176, 26);

    /**
     * initLED must run after initListeners. setPitchTimeLED sends through mo_p1_key and mo_p2_key,
     * and these are only assigned in initListeners.
     */
    public ActionMap_Reloop3_ME(Receiver r, int ch) {
        super(r, ch);
        initListeners();
        initConsoleButtons();
        initLED();
    }


    /**
     * Sets the LEDs once at startup so the console matches the on-screen state before any control
     * is touched.
     */
    private void initLED() {
        // VINYL-LED
        refreshVinylLED();
        setPitchTimeLED();
    }

    /**
     * Sends each deck's pitch-switch selected state to that deck's key LED, so the LED is lit
     * exactly when the on-screen switch is selected.
     */
    private void setPitchTimeLED() {
        sendMidiOut(mo_p1_key, getSoundPlayerPanel1().getPitchSwitchButton().isSelected());
        sendMidiOut(mo_p2_key, getSoundPlayerPanel2().getPitchSwitchButton().isSelected());
    }

    /**
     * Registers the device-specific actions first and then calls the base defaults. _master runs
     * after _masterVolumePlayer and registers under the same action name.
     */
    @Override
    protected void createDefaultActions() {
        _masterVolumePlayer();
        _pflMix();
        _cueVDJ_3Buttons();
        _sampler();
        _eq_kill();
        _master();
        super.createDefaultActions();
    }

    /**
     * Every deck 2 number is its deck 1 number plus 60, for example play 25 and 85, sync 1 and 61,
     * loop-in 15 and 75. super.initListeners runs last, after all these strokes are assigned.
     */
    @Override
    protected void initListeners() {
        mo_p1_play = new MidiStroke(0, 144, 25);
        mo_p2_play = new MidiStroke(0, 144, 85);

        mo_p1_pause = new MidiStroke(0, 144, 24);
        mo_p2_pause = new MidiStroke(0, 144, 84);

        mo_p1_cue = new MidiStroke(0, 144, 23);
        mo_p2_cue = new MidiStroke(0, 144, 83);

        mo_p1_mon = new MidiStroke(0, 144, 26);
        mo_p2_mon = new MidiStroke(0, 144, 86);
        mo_p1_isVinyl = new MidiStroke(0, 144, 27);
        mo_p2_isVinyl = new MidiStroke(0, 144, 87);

        mo_p1_sync = new MidiStroke(0, 144, 1);
        mo_p2_sync = new MidiStroke(0, 144, 61);

        mo_p1_key = new MidiStroke(0, 144, 2);
        mo_p2_key = new MidiStroke(0, 144, 62);

        mo_p1_loop_in = new MidiStroke(0, 144, 15);
        mo_p1_loop_out = new MidiStroke(0, 144, 16);
        mo_p1_loop_beat = new MidiStroke(0, 144, 17);

        mo_p2_loop_in = new MidiStroke(0, 144, 75);
        mo_p2_loop_out = new MidiStroke(0, 144, 76);
        mo_p2_loop_beat = new MidiStroke(0, 144, 77);

        mo_p1_pitchbend_up = new MidiStroke(0, 144, 4);
        mo_p2_pitchbend_up = new MidiStroke(0, 144, 64);

        mo_p1_pitchbend_down = new MidiStroke(0, 144, 3);
        mo_p2_pitchbend_down = new MidiStroke(0, 144, 63);

        super.initListeners();
    }

    /**
     * Passes the raw second data byte straight to the master channel volume, with no scaling.
     */
    private void _masterVolumePlayer() {
        MidiAction o = new MidiAction() {
            public void actionPerformed(MidiStroke s, int player) {
                AudioEngine.getInstance().getMixer().getMasterChannel().setVolume(s.getData2());
            }

        };

        putAction(ActionNames.ACTION_MIXER_MASTER_VOLUME, o);
    }

    /**
     * Treats data2 as a relative encoder step. Above 64 the fader moves up by 5, below 64 it moves
     * down by 5. Example: fader 40, max 100, data2 65 gives 45. Fader 97 gives 100, because 97 >=
     * 95 snaps to max. Fader 3 with data2 63 gives 0.
     */
    @Override
    protected void _cutoff() {
        MidiAction o = new MidiAction() {
            public void actionPerformed(MidiStroke s, int player) {
                BaseFader slider = null;

                int value = s.getData2();
                if (player == 1)
                {
                    slider = MixerContext.getInstance().getChannel1().getCutoffFader();
                }
                else
                {
                    slider = MixerContext.getInstance().getChannel2().getCutoffFader();
                }

                int max = slider.getMaximum();
                int min = slider.getMinimum();

                // relative encoder: above 64 turns up, below 64 turns down
                if (value > 64) {
                    if (slider.getValue() >= max - 5) {
                        value = max;
                    } else {
                        value = slider.getValue() + 5;
                    }
                } else if (value < 64) {
                    if (slider.getValue() <= 5) {
                        value = 0;
                    } else {
                        value = slider.getValue() - 5;
                    }
                }

                slider.setValue(value);
            }
        };

        // Registered through am.put, unlike the actions that go through putAction.
        am.put(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF, o);
    }

    @Override
    protected void _flanger() {
        MidiAction o = new MidiAction() {
            public void actionPerformed(MidiStroke s, int player) {
                BaseFader slider = null;

                int value = s.getData2();
                if (player == 1)
                {
                    slider = MixerContext.getInstance().getChannel1().getFlangerFader();
                }
                else
                {
                    slider = MixerContext.getInstance().getChannel2().getFlangerFader();
                }

                int max = slider.getMaximum();
                int min = slider.getMinimum();

                if (value > 64) {
                    if (slider.getValue() >= max - 5) {
                        value = max;
                    } else {
                        value = slider.getValue() + 5;
                    }
                } else if (value < 64) {
                    if (slider.getValue() <= 5) {
                        value = 0;
                    } else {
                        value = slider.getValue() - 5;
                    }
                }

                slider.setValue(value);
            }
        };

        am.put(ActionNames.ACTION_MIXER_EFFECTS_FLANGER, o);
    }

    @Override
    protected void _resonance() {
        MidiAction o = new MidiAction() {
            public void actionPerformed(MidiStroke s, int player) {
                BaseFader slider = null;

                int value = s.getData2();
                if (player == 1)
                {
                    slider = MixerContext.getInstance().getChannel1().getResonanceFader();
                }
                else
                {
                    slider = MixerContext.getInstance().getChannel2().getResonanceFader();
                }

                int max = slider.getMaximum();
                int min = slider.getMinimum();

                if (value > 64) {
                    if (slider.getValue() >= max - 5) {
                        value = max;
                    } else {
                        value = slider.getValue() + 5;
                    }
                } else if (value < 64) {
                    if (slider.getValue() <= 5) {
                        value = 0;
                    } else {
                        value = slider.getValue() - 5;
                    }
                }

                slider.setValue(value);
            }
        };

        am.put(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE, o);
    }




    /**
     * PlayerListener callback. This controller does no work when a player's state changes.
     */
    @Override
    public void playerStateChangedNew(Listener ev) {
    }

    @Override
    protected void actionPitchFader() {
        MidiAction o = new MidiAction() {

            public void actionPerformed(MidiStroke s, final int player) {
                int value = 0;
                if (s.getData1() == 0) {
                    value = ((s.getData2())) / (127);
                } else {
                    value = (s.getData1() * 127 +  ( (s.getData2()) + 1)) / (127);
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final int midiValue = value;
                // The slider is a Swing component, so the update is queued on the event dispatch
                // thread instead of running on the MIDI thread that calls actionPerformed.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getSoundPlayerPanel(player).getPitchSlider().setPitchFromMidi(midiValue);
                    }
                });
            }
        };

        putAction(ActionNames.ACTION_SP_PITCH_FADER, o);
    }


    /**
     * Registers three toggle actions for high, mid and low kill. Each follows the same pattern:
     * pick channel 1 or 2 by deck, then flip the button.
     */
    protected void _eq_kill() {
        MidiAction o = new MidiAction() {
            public void actionPerformed(MidiStroke s, int player) {
                int value = s.getData2();

                PlayerComponent button = null;
                if (player == 1)
                {
                    button = MixerContext.getInstance().getChannel1().getHighKillButton();

                }
                else
                {
                    button = MixerContext.getInstance().getChannel2().getHighKillButton();
                }
                // Toggles only when data2 is above 64. A message of 127 flips the state, while 0
                // or 64 leaves it as is. A null button is skipped.
                if(button != null && value > 64)
                    button.setSelected(!button.isSelected());

            }
        };

        putAction(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, o);

        MidiAction o1 = new MidiAction() {
            public void actionPerformed(MidiStroke s, int player) {
                int value = s.getData2();

                PlayerComponent button = null;
                if (player == 1)
                {
                    button = MixerContext.getInstance().getChannel1().getMidKillButton();

                }
                else
                {
                    button = MixerContext.getInstance().getChannel2().getMidKillButton();
                }
                if(button != null && value > 64)
                    button.setSelected(!button.isSelected());

            }
        };

        putAction(ActionNames.ACTION_MIXER_EQ_MID_KILL, o1);

        MidiAction o2 = new MidiAction() {
            public void actionPerformed(MidiStroke s, int player) {
                int value = s.getData2();

                PlayerComponent button = null;
                if (player == 1)
                {
                    button = MixerContext.getInstance().getChannel1().getLowKillButton();

                }
                else
                {
                    button = MixerContext.getInstance().getChannel2().getLowKillButton();
                }
                if(button != null && value > 64)
                    button.setSelected(!button.isSelected());

            }
        };

        putAction(ActionNames.ACTION_MIXER_EQ_LOW_KILL, o2);

    }

    /**
     * Registers the same master-volume behaviour as _masterVolumePlayer, through am.put instead of
     * putAction.
     */
    public void _master() {
        MidiAction o = new MidiAction() {
            public void actionPerformed(MidiStroke s, int player) {
                AudioEngine.getInstance().getMixer().getMasterChannel().setVolume(s.getData2());
            }
        };

        am.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, o);
    }
}
