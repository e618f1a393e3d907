/*
 * Connects a Reloop controller to the mixer and sound players for one playerID and drives the
 * controller's LEDs. The constructor passes the Receiver and playerID to
 * AbstractConsoleController. initListeners then assigns the outgoing MidiStroke fields for both
 * decks, initConsoleButtons runs, and initLED copies the pitch switch state of both panels to the
 * controller. The overridden action methods register MidiAction handlers that pick mixer channel 1
 * when playerID is 1 and channel 2 otherwise. The cutoff, flanger and resonance actions step a
 * fader by 5, EQ kills toggle a button, master volume takes the raw value, and the pitch fader is
 * updated on the Swing event thread.
 */
package com.solvato.midi.reloop;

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

public class ActionMap_Reloop extends AbstractConsoleController implements PlayerListener {

    /**
     * Output strokes for the per-deck FX, cue, loop and master-tempo LEDs. Player 1 and player 2
     * differ only in the third value, for example 15 and 16 for FX.
     */
    public static final MidiStroke mo_p1_led_fx = new MidiStroke(0, 176, 15);
    public static final MidiStroke mo_p2_led_fx = new MidiStroke(0, 176, 16);

    public static final MidiStroke mo_p1_led_cue = new MidiStroke(0, 176, 14);
    public static final MidiStroke mo_p2_led_cue = new MidiStroke(0, 176, 17);

    public static final MidiStroke mo_p1_led_loop = new MidiStroke(0, 176, 13);
    public static final MidiStroke mo_p2_led_loop = new MidiStroke(0, 176, 18);

    public static MidiStroke mo_p1_led_mastertempo = new MidiStroke(0, 176, 22);
    public static MidiStroke mo_p2_led_mastertempo = new MidiStroke(0, 176, 26);

    /**
     * Each instance serves one playerID, which is handed to the base class together with the MIDI
     * Receiver.
     */
    public ActionMap_Reloop(Receiver receiver, int playerID) {
        super(receiver, playerID);
        initListeners();
        initConsoleButtons();
        // initLED runs last because it sends on mo_p1_key and mo_p2_key, which initListeners
        // assigns. It also reads the pitch switch buttons of both sound player panels.
        initLED();
    }

    /*
     * **********************************************************
     * Methods
     * **********************************************************
     */

    /*
     * Initialise the LED of console buttons
     */
    private void initLED() {

        // vinyl/cd button
        refreshVinylLED();

        // pitch/timestretching button
        setPitchTimeLED();


    }

    private void setPitchTimeLED() {
        // Lights each deck's key LED to match whether that panel's pitch switch button is
        // selected, so the controller starts in step with the GUI.
        sendMidiOut(mo_p1_key, getSoundPlayerPanel1().getPitchSwitchButton().isSelected());
        sendMidiOut(mo_p2_key, getSoundPlayerPanel2().getPitchSwitchButton().isSelected());
    }

    @Override
    protected void createDefaultActions() {
        // The _eq_kill, _master and _pause registrations run before the base class adds its own
        // defaults.
        _eq_kill();
        _master();
        _pause();
        super.createDefaultActions();
    }

    @Override
    public void playerStateChangedNew(Listener event) {
    }

    /**
     * Sets the outgoing strokes for both decks before the base initListeners runs, so the base
     * sees these values. Player 2 notes are player 1's plus 60: play 25 becomes 85, sync 1 becomes
     * 61, and loop in 15 becomes 75.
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

    @Override
    protected void _cutoff() {
        // The knob is read as relative. A data2 above 64 raises the fader by 5 and one below 64
        // lowers it by 5, clamped to the fader maximum at the top and to 0 at the bottom.
        am.put(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF,
                new MidiAction() {
                    @Override
                    public void actionPerformed(MidiStroke stroke, int playerID) {
                        int value = stroke.getData2();
                        BaseFader fader;

                        // A playerID of 1 selects mixer channel 1; any other id selects channel 2.
                        if (playerID == 1)
                            fader = MixerContext.getInstance().getMixerChannel1().getCutoffFader();
                        else
                            fader = MixerContext.getInstance().getMixerChannel2().getCutoffFader();

                        int max = fader.getMaximum();
                        int min = fader.getMinimum();

                        if (value > 64) {
                            // Example with a maximum of 100: a fader at 97 meets 97 >= 95 and
                            // jumps to 100, while a fader at 40 moves to 45.
                            if( fader.getValue() >= max-5)
                                value = max;
                            else
                                value = fader.getValue() + 5;
                        } else if (value < 64) {
                            // Example: a fader at 3 that receives data2 60 goes to 0, and one at
                            // 40 goes to 35.
                            if (fader.getValue() <= 5)
                                value = 0;
                            else
                                value = fader.getValue() - 5;
                        }
                        fader.setValue(value);
                    }
                });
    }

    @Override
    protected void _flanger() {
        // Uses the same relative stepping as the cutoff action, applied to the flanger fader of
        // the chosen channel.
        am.put(ActionNames.ACTION_MIXER_EFFECTS_FLANGER,
                new MidiAction() {
                    @Override
                    public void actionPerformed(MidiStroke stroke, int playerID) {
                        int value = stroke.getData2();
                        BaseFader fader;

                        if (playerID == 1)
                            fader = MixerContext.getInstance().getMixerChannel1().getFlangerFader();
                        else
                            fader = MixerContext.getInstance().getMixerChannel2().getFlangerFader();

                        int max = fader.getMaximum();
                        int min = fader.getMinimum();
                        if (value > 64) {
                            if( fader.getValue() >= max-5)
                                value = max;
                            else
                                value = fader.getValue() + 5;
                        } else if (value < 64) {
                            if (fader.getValue() <= 5)
                                value = 0;
                            else
                                value = fader.getValue() - 5;
                        }
                        fader.setValue(value);
                    }
                });
    }

    @Override
    protected void _resonance() {
        // Uses the same relative stepping again, this time on the resonance fader.
        am.put(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE,
                new MidiAction() {
                    @Override
                    public void actionPerformed(MidiStroke stroke, int playerID) {
                        int value = stroke.getData2();
                        BaseFader fader;

                        if (playerID == 1)
                            fader = MixerContext.getInstance().getMixerChannel1().getResonanceFader();
                        else
                            fader = MixerContext.getInstance().getMixerChannel2().getResonanceFader();

                        int max = fader.getMaximum();
                        int min = fader.getMinimum();
                        if (value > 64) {
                            if( fader.getValue() >= max-5)
                                value = max;
                            else
                                value = fader.getValue() + 5;
                        } else if (value < 64) {
                            if (fader.getValue() <= 5)
                                value = 0;
                            else
                                value = fader.getValue() - 5;
                        }
                        fader.setValue(value);
                    }
                });
    }

    @Override
    protected void actionPitchFader() {
        put(ActionNames.ACTION_SP_PITCH_FADER,

                new MidiAction() {
                    @Override
                    public void actionPerformed(MidiStroke stroke, int playerID) {
                        // Both branches use integer division. When data1 is nonzero the result is
                        // (data1 * 127 + data2 + 1) / 127: data1 64 with data2 0 gives 8129 / 127
                        // = 64, and data1 1 with data2 126 gives 254 / 127 = 2. When data1 is 0,
                        // data2 / 127 is 1 only for data2 127 and 0 otherwise.
                        int midiValue;
                        if (stroke.getData1() == 0)
                            midiValue = ((stroke.getData2() / 127));
                        else
                            midiValue = (stroke.getData1() * 127 + stroke.getData2() + 1) / 127;

                        // The pitch update is queued with SwingUtilities.invokeLater, so it runs
                        // later on the Swing event dispatch thread rather than inside
                        // actionPerformed. midiValue and playerID are captured by the Runnable.
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                getSoundPlayerPanel(playerID).getPitchFader().setPitchFromMidi(midiValue);
                            }
                        });
                    }
                }
        );
    }

    protected void _eq_kill() {
        // Each kill action toggles its button only when data2 is above 64, so data2 127 flips it
        // once while 0 or 64 leave it unchanged. A null button is skipped.
        put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, new MidiAction() {
            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();

                PlayerComponent button;
                if (playerID == 1)
                    button = MixerContext.getInstance().getMixerChannel1().getHighKillButton();
                else
                    button = MixerContext.getInstance().getMixerChannel2().getHighKillButton();

                if (button != null) {
                    if (value > 64)
                        button.setSelected(!button.isSelected());
                }

            }
        });

        // The mid kill follows the same toggle rule on the mid kill button of the chosen channel.
        put(ActionNames.ACTION_MIXER_EQ_MID_KILL, new MidiAction() {
            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();

                PlayerComponent button;
                if (playerID == 1)
                    button = MixerContext.getInstance().getMixerChannel1().getMidKillButton();
                else
                    button = MixerContext.getInstance().getMixerChannel2().getMidKillButton();

                if (button != null) {
                    if (value > 64)
                        button.setSelected(!button.isSelected());
                }

            }
        });

        put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, new MidiAction() {
            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();

                PlayerComponent button;
                if (playerID == 1)
                    button = MixerContext.getInstance().getMixerChannel1().getLowKillButton();
                else
                    button = MixerContext.getInstance().getMixerChannel2().getLowKillButton();

                if (button != null) {
                    if (value > 64)
                        button.setSelected(!button.isSelected());
                }

            }
        });
    }

    public void _master() {
        // Master volume ignores playerID and passes data2 unchanged to setFromMidi, so the same
        // master volume is set whichever player the stroke comes with.
        am.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new MidiAction() {
            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                AudioEngine.getInstance().getMixer().getMasterVolume().setFromMidi(stroke.getData2());
            }
        });
    }

}
