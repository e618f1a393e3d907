/*
 * Translates incoming MIDI strokes from a two-deck controller into player, mixer, file-archive,
 * sampler and volume actions, and drives the controller's LEDs by sending note-on strokes back
 * through sendMidiOut. The constructor registers for preference changes, tunes the inherited
 * jogwheel fields, assigns every output stroke and attaches UI listeners in initListeners, and
 * only then pushes the first LED states in initLED. Each underscore method registers MidiAction
 * objects under ActionNames keys, and those actions share mutable state: the static consoleMode
 * and the jogwheelScrolling and expandOrCollapseTree flags link the file-archive focus buttons to
 * the jogwheel handlers. Cue buttons save, load or delete cues in CueRegistry; deleting dispatches
 * a type-11 PlayerEvent, and playerStateChanged handles that type by redrawing the cue LEDs.
 */
package com.solvato.midi.hercules.fourmx;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.Action;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import solvato.AbstractConsoleController;
import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MixerContext;
import solvato.ArchiveTree;
import solvato.AudioEngine;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.Listener;
import solvato.MidiAction;
import solvato.MidiCommand;
import solvato.AbstractMidiKeymap;
import solvato.ObservableButtonDevice;
import solvato.PlayButton;
import solvato.PlayerComponent;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.PlayerListener;
import solvato.SoundPlayerPanel;
import solvato.VolumeSlider;
import solvato.WidgetRegistry;

public class ActionMap_HerculesDJConsole_4MX extends AbstractConsoleController implements PreferenceChangeListener,
        PlayerListener {

    /**
     * Time in milliseconds of the latest press of any of the three cue buttons. All three share
     * this one field, so a release is timed against whichever cue button was pressed last.
     */
    long startTimeCueButtonPressed;
    /**
     * Pitch-zero LED strokes: note-on on channel 0, note 21 for deck 1 and note 53 for deck 2. The
     * pitch fader action sends them, on or off, after every fader move.
     */
    public final static MidiStroke mo_p1_pitch_zero = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 21);
    public final static MidiStroke mo_p2_pitch_zero = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 53);
    /**
     * True while a file-archive focus button (tree or table) is held. Both jogwheel actions then
     * replace the player number with -1, and the console is in mode 1.
     */
    boolean jogwheelScrolling = false;
    /**
     * Armed on each press of the tree focus button and cleared when the main jogwheel turns while
     * scrolling. On release the selected group is opened or closed only if it is still true, so a
     * bare press-and-release toggles the group and a press-turn-release only scrolls.
     */
    boolean expandOrCollapseTree = true;


    /**
     * Order matters: initListeners assigns the output strokes, including mo_p1_key and mo_p2_key,
     * which initLED sends, so initLED must run last. data2CenterValue = 64 is the threshold that
     * the button, cue and focus-direction actions compare data2 against.
     */
    public ActionMap_HerculesDJConsole_4MX(Receiver receiver, int consoleId) {
        super(receiver, consoleId);

        MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
        rotaryMaxValue = 256;
        setJogwheelTouchable(true);
        setScratchSensitivityValue(1);
        calcJogwheelPitchingSpeedOffsetByTime = true;

        data2CenterValue = 64;
        jogwheelDirectionValue = -1;

        jogwheelPitchingOffset = 0;
        initListeners();
        initLED();
    }


    /**
     * Pushes the pitch/key LED states and the vinyl LED once at startup, so the hardware matches
     * the UI before any event arrives.
     */
    private void initLED() {
        setPitchTimeLED();
        refreshVinylLED();
    }

    /**
     * Lights each deck's key LED when that deck's pitch switch button is selected, and turns it
     * off otherwise.
     */
    private void setPitchTimeLED() {
        sendMidiOut(mo_p1_key, getSoundPlayerPanel1().getPitchSwitchButton().isSelected());
        sendMidiOut(mo_p2_key, getSoundPlayerPanel2().getPitchSwitchButton().isSelected());
    }


    /**
     * Assigns every inherited output stroke for this controller. Almost all are note-on (status
     * 144) on channel 0. Deck 2 mostly uses deck 1's note plus 32 (play 14/46, cue 16/48, key
     * 22/54), but not always (pitch bend 30/68). Strokes set to null get no note here.
     */
    protected void initListeners() {
        mo_p1_play = new MidiStroke(0, 144, 14);
        mo_p2_play = new MidiStroke(0, 144, 46);

        mo_p1_cue = new MidiStroke(0, 144, 16);
        mo_p2_cue = new MidiStroke(0, 144, 48);
        // The two encue strokes use the four-argument constructor. playerStateChanged switches
        // them on or off when a deck's cue position changes.
        mo_p1_encue = new MidiStroke(1, 0, 144, 13);
        mo_p2_encue = new MidiStroke(2, 0, 144, 45);
        mo_p1_pause = null;
        mo_p2_pause = null;

        mo_p1_pitchbend_up = new MidiStroke(0, 144, 30);
        mo_p2_pitchbend_up = new MidiStroke(0, 144, 68);
        mo_p1_pitchbend_down = new MidiStroke(0, 144, 29);
        mo_p2_pitchbend_down = new MidiStroke(0, 144, 67);
        mo_p1_pitch_reset = null;
        mo_p2_pitch_reset = null;
        mo_p1_loop_beat = null;
        mo_p2_loop_beat = null;
        mo_p1_loop_in = null;
        mo_p2_loop_in = null;
        mo_p1_loop_out = null;
        mo_p2_loop_out = null;
        mo_p1_loop_beat_led = null;
        mo_p2_loop_beat_led = null;

        // Sync, key and monitor strokes are plain note-on pairs. mo_p1_key and mo_p2_key are the
        // ones setPitchTimeLED drives.
        mo_p1_sync = new MidiStroke(0, 144, 17);
        mo_p2_sync = new MidiStroke(0, 144, 49);
        mo_p1_key = new MidiStroke(0, 144, 22);
        mo_p2_key = new MidiStroke(0, 144, 54);

        mo_p1_knob_on = null;
        mo_p1_knob_off = null;
        mo_p2_knob_on = null;
        mo_p2_knob_off = null;

        mo_p1_source = null;
        mo_p2_source = null;

        mo_p1_mon = new MidiStroke(0, 144, 15);
        mo_p2_mon = new MidiStroke(0, 144, 47);

        // Only deck 1 gets a vinyl LED stroke. preferenceChange still sends mo_p2_isVinyl, which
        // stays null.
        mo_p1_isVinyl = new MidiStroke(0, 144, 61);
        mo_p2_isVinyl = null;

        mo_autoDJ = new MidiStroke(0, 144, 60);
        mo_next = new MidiStroke(0, 144, 45);


        mo_talkover = null;
        // Sampler slots 1 to 6 use notes 1 to 6 and slots 7 to 12 use notes 33 to 38, which is
        // again the plus-32 pattern. Slots 13 to 16 are left null.
        mo_samplePlayerButton_1 = new MidiStroke(0, 144, 1);
        mo_samplePlayerButton_2 = new MidiStroke(0, 144, 2);

        mo_samplePlayerButton_3 = new MidiStroke(0, 144, 3);
        mo_samplePlayerButton_4 = new MidiStroke(0, 144, 4);
        mo_samplePlayerButton_5 = new MidiStroke(0, 144, 5);
        mo_samplePlayerButton_6 = new MidiStroke(0, 144, 6);
        mo_samplePlayerButton_7 = new MidiStroke(0, 144, 33);
        mo_samplePlayerButton_8 = new MidiStroke(0, 144, 34);
        mo_samplePlayerButton_9 = new MidiStroke(0, 144, 35);
        mo_samplePlayerButton_10 = new MidiStroke(0, 144, 36);
        mo_samplePlayerButton_11 = new MidiStroke(0, 144, 37);
        mo_samplePlayerButton_12 = new MidiStroke(0, 144, 38);
        mo_samplePlayerButton_13 = null;
        mo_samplePlayerButton_14 = null;
        mo_samplePlayerButton_15 = null;
        mo_samplePlayerButton_16 = null;

        // These kill-EQ strokes light the three buttons per deck. Depending on the EQ/FX
        // preference they show either the EQ kills or the effect switches (flanger on high, cutoff
        // on mid, resonance on low).
        mo_killEQHigh1 = new MidiStroke(0, 144, 23);
        mo_killEQHigh2 = new MidiStroke(0, 144, 55);
        mo_killEQMid1 = new MidiStroke(0, 144, 24);
        mo_killEQMid2 = new MidiStroke(0, 144, 56);
        mo_killEQLow1 = new MidiStroke(0, 144, 25);
        mo_killEQLow2 = new MidiStroke(0, 144, 57);

        // The loop strokes set to null above are assigned again here. Because these assignments
        // come later, they are the values the fields end up with.
        mo_p1_loop_in = new MidiStroke(0, 144, 7);
        mo_p1_loop_out = new MidiStroke(0, 144, 8);
        mo_p1_loop_beat = new MidiStroke(0, 144, 9);

        mo_p2_loop_in = new MidiStroke(0, 144, 39);
        mo_p2_loop_out = new MidiStroke(0, 144, 40);
        mo_p2_loop_beat = new MidiStroke(0, 144, 41);

        mo_folders = new MidiStroke(0, 144, 63);
        mo_files = new MidiStroke(0, 144, 62);
        // Keeps the folders and files LEDs mutually exclusive: focus in the group tree lights
        // folders and darkens files, and focus leaving it does the reverse. This also fires for
        // focus moves that _setFocusToFATree queues with invokeLater.
        FileArchivePanel.getInstance().getGroupTree().addFocusListener(new FocusListener() {

            @Override
            public void focusLost(FocusEvent e) {
                sendMidiOut(mo_files, true);
                sendMidiOut(mo_folders, false);
            }

            @Override
            public void focusGained(FocusEvent e) {
                sendMidiOut(mo_folders, true);
                sendMidiOut(mo_files, false);
            }
        });

        // Each of the six listeners below mirrors an effect switch onto its kill-EQ LED, but only
        // while EQ mode is off. In EQ mode the same LEDs show the EQ kill states, and
        // preferenceChange resends all six whenever the mode flips. A listener is attached only
        // when its LED stroke is non-null.
        b_resonanceOnOff1 = MixerContext.getInstance().getChannelStrip1().getResonanceOnOff();
        if (mo_killEQLow1 != null) b_resonanceOnOff1.addObservableButtonListener(new ButtonModeListener() {

            @Override
            public void buttonModeChanged(ObservableButtonDevice button, ButtonState state) {
                if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) return;
                sendMidiOut(mo_killEQLow1, state.equals(ButtonState.STATE_ON));
            }
        });

        // Deck 2 resonance drives the deck 2 low-kill LED, the same pairing as deck 1.
        b_resonanceOnOff2 = MixerContext.getInstance().getChannelStrip2().getResonanceOnOff();
        if (mo_killEQLow2 != null) b_resonanceOnOff2.addObservableButtonListener(new ButtonModeListener() {

            @Override
            public void buttonModeChanged(ObservableButtonDevice button, ButtonState state) {
                if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) return;
                sendMidiOut(mo_killEQLow2, state.equals(ButtonState.STATE_ON));
            }
        });

        // The flanger switches are shown on the high-kill LEDs.
        b_flangerOnOff1 = MixerContext.getInstance().getChannelStrip1().getFlangerOnOff();
        if (mo_killEQHigh1 != null) b_flangerOnOff1.addObservableButtonListener(new ButtonModeListener() {

            @Override
            public void buttonModeChanged(ObservableButtonDevice button, ButtonState state) {
                if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) return;
                sendMidiOut(mo_killEQHigh1, state.equals(ButtonState.STATE_ON));
            }
        });

        b_flangerOnOff2 = MixerContext.getInstance().getChannelStrip2().getFlangerOnOff();
        if (mo_killEQHigh2 != null) b_flangerOnOff2.addObservableButtonListener(new ButtonModeListener() {

            @Override
            public void buttonModeChanged(ObservableButtonDevice button, ButtonState state) {
                if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) return;
                sendMidiOut(mo_killEQHigh2, state.equals(ButtonState.STATE_ON));
            }
        });

        // The cutoff switches are shown on the mid-kill LEDs.
        b_cutoffOnOff1 = MixerContext.getInstance().getChannelStrip1().getCutoffOnOff();
        if (mo_killEQMid1 != null) b_cutoffOnOff1.addObservableButtonListener(new ButtonModeListener() {

            @Override
            public void buttonModeChanged(ObservableButtonDevice button, ButtonState state) {
                if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) return;
                sendMidiOut(mo_killEQMid1, state.equals(ButtonState.STATE_ON));
            }
        });

        b_cutoffOnOff2 = MixerContext.getInstance().getChannelStrip2().getCutoffOnOff();
        if (mo_killEQMid2 != null) b_cutoffOnOff2.addObservableButtonListener(new ButtonModeListener() {

            @Override
            public void buttonModeChanged(ObservableButtonDevice button, ButtonState state) {
                if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) return;
                sendMidiOut(mo_killEQMid2, state.equals(ButtonState.STATE_ON));
            }
        });

        // Called last, after every stroke field above is assigned, so anything the base class does
        // with these fields sees the values set here.
        super.initListeners();
    }


    /**
     * Converts the jogwheel's data2 into a signed delta:
     * values below 64 are positive, the others are negative (value - 128).
     */
    final int getValueFromMidiStrokeForJogwheel(MidiStroke stroke) {
        // Worked values: data2 5 gives +5, data2 63 gives +63, data2 64 gives -64, data2 127 gives
        // -1. So one step the other way is 127, and zero movement is 0.
        int velocity = stroke.getData2();
        int value = 0;

        if (velocity < 64) {
            value = velocity;
        } else {
            value = -1 * (128 - velocity);
        }

        return value;
    }


    /**
     * Main jogwheel action, dispatched on the static consoleMode. Mode 0 drives the deck, mode 1
     * the file archive and mode 2 the playlist; any other mode does nothing but the direction
     * update at the end. In modes 1 and 2, touchability is switched off around the call and then
     * forced back to true, whatever it was before.
     */
    protected void _jogwheel() {
        put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int velocity = getValueFromMidiStrokeForJogwheel(stroke);

                // A turn during a focus-button hold cancels the pending tree toggle and routes the
                // movement away from the decks with player number -1.
                if (jogwheelScrolling) {
                    expandOrCollapseTree = false;
                    playerNumber = -1;
                }

                int mode = ActionMap_HerculesDJConsole_4MX.consoleMode;
                switch (mode) {
                    case 0: {
                        SoundPlayerPanel spp = getSoundPlayerPanel(playerNumber);
                        PlayButton playButton = null;
                        if (spp != null) {
                            playButton = spp.getPlayButton();
                        }
                        // Vinyl mode with a touch-sensitive wheel: an untouched wheel on a deck
                        // whose play button state is neither 0 nor 2 bends pitch, and everything
                        // else scratches. Without touch sensing, vinyl mode always scratches.
                        if (SystemPreferences.getInstance().isVinylMode()) {
                            if (isJogwheelTouchable()) {
                                if (!jogwheelPressed.get(playerNumber) && playButton != null && playButton.getState() != 2 && playButton.getState() != 0) {
                                    jogwheelForPitching(playerNumber, velocity);
                                } else {
                                    jogwheelForScratching(playerNumber, velocity);
                                }
                            } else {
                                jogwheelForScratching(playerNumber, velocity);
                            }
                        } else {
                            // Outside vinyl mode the wheel bends pitch when there is no panel, or
                            // when the panel is loaded and cue is not active. Otherwise it
                            // searches frames.
                            if (spp == null || (spp.isLoaded() && !spp.isCueActive())) {
                                jogwheelForPitching(playerNumber, velocity);
                            } else {
                                jogwheelForFrameSearching(playerNumber, velocity);
                            }
                        }
                        break;
                    }
                    case 1:
                        setJogwheelTouchable(false);
                        jogwheelForFAMode(playerNumber, velocity);
                        setJogwheelTouchable(true);
                        break;
                    case 2:
                        setJogwheelTouchable(false);
                        jogwheelForPlaylistMode(playerNumber, velocity);
                        setJogwheelTouchable(true);
                        break;
                }
                // Stored after every stroke, whatever the mode, so the next stroke can compare its
                // direction against this one.
                jogwheelLastDirection = currentJogwheelDirection;
            }

        });
    }

    /**
     * Touch on is ignored unless the console is in deck mode 0, so touching the wheel while
     * browsing changes no deck state.
     */
    public void _jogwheelTouched() {
        put(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                if (consoleMode != 0) return;
                jogwheelTouched(playerNumber);
            }
        });
    }

    /**
     * Touch off is likewise only handled in mode 0.
     */
    public void _jogwheelDeTouched() {
        put(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                if (consoleMode != 0) return;
                jogwheelDetouched(playerNumber);
            }
        });
    }


    /**
     * Pitch-bend variant of the jogwheel. Unlike the main action, mode 0 always bends pitch, it
     * does not clear expandOrCollapseTree, and it does not update jogwheelLastDirection. The
     * synchronized modifier covers only this registration call, not later runs of the action.
     */
    @Override
    protected synchronized void _jogwheelForPitching() {
        put(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int velocity = getValueFromMidiStrokeForJogwheel(stroke);

                if (jogwheelScrolling) {
                    playerNumber = -1;
                }

                int mode = ActionMap_HerculesDJConsole_4MX.consoleMode;

                switch (mode) {
                    case 0:
                        jogwheelForPitching(playerNumber, velocity);
                        break;
                    case 1:
                        setJogwheelTouchable(false);
                        jogwheelForFAMode(playerNumber, velocity);
                        setJogwheelTouchable(true);
                        break;
                    case 2:
                        setJogwheelTouchable(false);
                        jogwheelForPlaylistMode(playerNumber, velocity);
                        setJogwheelTouchable(true);
                        break;
                }
            }
        });
    }


    /**
     * Registers the high, mid and low buttons. Each acts only when data2 > data2CenterValue, so
     * 127 on press toggles and 0 on release is ignored. Player 1 targets channel strip 1, and any
     * other player number targets strip 2. threeButtonMode 0 toggles the EQ kill and 1 toggles the
     * paired effect; any other value does nothing. The LED is then set to the component's new
     * selected state.
     */
    protected void _threeButtons() {
        MidiAction a_highKill = new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int velocity = stroke.getData2();

                if (playerNumber == 1) {
                    if (threeButtonMode == 0) {
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip1().getEqHighKill();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQHigh1, component.isSelected());
                        }
                    } else if (threeButtonMode == 1) {
                        // In effect mode the high button toggles the flanger, which matches the
                        // flanger-to-high-LED pairing in initListeners.
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip1().getFlangerOnOff();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQHigh1, component.isSelected());
                        }
                    }
                } else {
                    if (threeButtonMode == 0) {
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip2().getEqHighKill();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQHigh2, component.isSelected());
                        }
                    } else if (threeButtonMode == 1) {
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip2().getFlangerOnOff();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQHigh2, component.isSelected());
                        }
                    }
                }
            }
        };
        am.put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, a_highKill);

        MidiAction a_midKill = new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int velocity = stroke.getData2();

                if (playerNumber == 1) {
                    if (threeButtonMode == 0) {
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip1().getEqMidKill();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQMid1, component.isSelected());
                        }

                    } else if (threeButtonMode == 1) {
                        // In effect mode the mid button toggles the cutoff switch.
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip1().getCutoffOnOff();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQMid1, component.isSelected());
                        }
                    }
                } else {
                    if (threeButtonMode == 0) {
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip2().getEqMidKill();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQMid2, component.isSelected());
                        }

                    } else if (threeButtonMode == 1) {
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip2().getCutoffOnOff();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQMid2, component.isSelected());
                        }
                    }
                }
            }
        };
        am.put(ActionNames.ACTION_MIXER_EQ_MID_KILL, a_midKill);

        MidiAction a_lowKill = new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int velocity = stroke.getData2();

                if (playerNumber == 1) {
                    if (threeButtonMode == 0) {
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip1().getEqLowKill();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQLow1, component.isSelected());
                        }
                    } else if (threeButtonMode == 1) {
                        // In effect mode the low button toggles resonance.
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip1().getResonanceOnOff();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQLow1, component.isSelected());
                        }
                    }
                } else {
                    if (threeButtonMode == 0) {
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip2().getEqLowKill();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQLow2, component.isSelected());
                        }
                    } else if (threeButtonMode == 1) {
                        PlayerComponent component = MixerContext.getInstance().getChannelStrip2().getResonanceOnOff();
                        if (velocity > data2CenterValue) {
                            component.setSelected(!component.isSelected());
                            sendMidiOut(mo_killEQLow2, component.isSelected());
                        }
                    }
                }
            }
        };
        am.put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, a_lowKill);
    }

    /**
     * The focus move is queued on the Swing event thread on both press and release, while the mode
     * and flag changes happen at once in the calling thread. A press (data2 >= data2PressedValue)
     * arms the tree toggle, routes the jogwheel to browsing and sets mode 1. A release restores
     * the mode from preferences and toggles the selected group unless the jogwheel was turned in
     * between.
     */
    protected void _setFocusToFATree() {
        put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        ArchiveTree nw = FileArchivePanel.getInstance().getGroupTree();
                        FocusOrder.getInstance().focusComponent(nw);
                    }
                });
                int midiValue = stroke.getData2();
                if (midiValue >= data2PressedValue) {
                    ActionMap_HerculesDJConsole_4MX.this.expandOrCollapseTree = true;
                    ActionMap_HerculesDJConsole_4MX.this.jogwheelScrolling = true;
                    consoleMode = 1;
                } else {
                    ActionMap_HerculesDJConsole_4MX.this.jogwheelScrolling = false;
                    consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
                    if (ActionMap_HerculesDJConsole_4MX.this.expandOrCollapseTree) openOrCloseSelectedFileArchiveGroup();
                }
            }
        });
    }


    /**
     * Same press/release mode switching as the tree button, but without the toggle flag. When the
     * table has rows and none is selected, the first row is selected before focusing, so jogwheel
     * browsing starts from a row.
     */
    protected void _setFocusToFATable() {
        put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        FileTable lb = FileArchivePanel.getInstance().getTableController();
                        if (lb.getSelectedRow() < 0 && lb.getRowCount() > 0) {
                            lb.selectFirstRow();
                        }
                        FocusOrder.getInstance().focusComponent(lb);
                    }
                });
                int midiValue = stroke.getData2();
                if (midiValue >= data2PressedValue) {
                    ActionMap_HerculesDJConsole_4MX.this.jogwheelScrolling = true;
                    consoleMode = 1;
                } else {
                    ActionMap_HerculesDJConsole_4MX.this.jogwheelScrolling = false;
                    consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
                }
            }
        });
    }

    /**
     * Reads data2 as a relative step: below 64 moves focus forward and 64 or above moves it
     * backward. For example, data2 1 goes forward and 127 goes backward, in line with the jogwheel
     * encoding.
     */
    @Override
    protected void _changeFocus() {
        put(ActionNames.ACTION_CHANGE_FOCUS, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Component cmp = FocusOrder.getInstance().getCurrentComponent();
                int midiValue = stroke.getData2();
                if (midiValue < data2CenterValue) {
                    cmp.transferFocus();

                } else {
                    cmp.transferFocusBackward();
                }
            }
        });
    }

    /**
     * Adds the sampler, master volume and pitch fader actions after the base class has registered
     * its defaults.
     */
    protected void createDefaultActions() {
        super.createDefaultActions();
        _sampler();
        _master();
        _pitch();
    }


    /**
     * The key is read first, and the base handler runs before the controller-specific LED refresh
     * below.
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        String prefKey = evt.getKey();
        super.preferenceChange(evt);

        // The vinyl LEDs are resent from the current vinyl-mode setting whenever that preference
        // changes.
        if (prefKey.equals("sp.change_vinyl_mode")) {
            sendMidiOut(mo_p1_isVinyl, SystemPreferences.getInstance().isVinylMode());
            sendMidiOut(mo_p2_isVinyl, SystemPreferences.getInstance().isVinylMode());
        }

        // When the EQ/FX mode flips, all six kill LEDs are resent from whichever components the
        // three buttons now control. This is needed because the effect listeners in initListeners
        // stay silent in EQ mode and would leave stale LEDs.
        if (prefKey.equals("change_eq_fx_mode")) {
            if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
                sendMidiOut(mo_killEQHigh1, MixerContext.getInstance().getChannelStrip1().getEqHighKill().isSelected());
                sendMidiOut(mo_killEQMid1, MixerContext.getInstance().getChannelStrip1().getEqMidKill().isSelected());
                sendMidiOut(mo_killEQLow1, MixerContext.getInstance().getChannelStrip1().getEqLowKill().isSelected());
                sendMidiOut(mo_killEQHigh2, MixerContext.getInstance().getChannelStrip2().getEqHighKill().isSelected());
                sendMidiOut(mo_killEQMid2, MixerContext.getInstance().getChannelStrip2().getEqMidKill().isSelected());
                sendMidiOut(mo_killEQLow2, MixerContext.getInstance().getChannelStrip2().getEqLowKill().isSelected());
            } else {
                sendMidiOut(mo_killEQHigh1, MixerContext.getInstance().getChannelStrip1().getFlangerOnOff().isSelected());
                sendMidiOut(mo_killEQMid1, MixerContext.getInstance().getChannelStrip1().getCutoffOnOff().isSelected());
                sendMidiOut(mo_killEQLow1, MixerContext.getInstance().getChannelStrip1().getResonanceOnOff().isSelected());
                sendMidiOut(mo_killEQHigh2, MixerContext.getInstance().getChannelStrip2().getFlangerOnOff().isSelected());
                sendMidiOut(mo_killEQMid2, MixerContext.getInstance().getChannelStrip2().getCutoffOnOff().isSelected());
                sendMidiOut(mo_killEQLow2, MixerContext.getInstance().getChannelStrip2().getResonanceOnOff().isSelected());
            }
        }
    }

    /**
     * Events without a player panel are ignored. Types 0, 11 and 14 redraw the cue LEDs, and types
     * 1 to 3 do nothing. Type 11 also sets the encue LED: a cue position of 0 or less turns it
     * off. Player 1 uses deck 1's stroke and any other number uses deck 2's.
     */
    @Override
    public void playerStateChanged(PlayerEvent evt) {
        SoundPlayerPanel player = evt.playlist;
        if (player == null) {
            return;
        }
        final int playerNumber = player.getPlayerNumber();
        switch (evt.eventType) {
            case 0:
                showCuePointsForActualSoundFile(playerNumber);
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 11:
                if (evt.playlist.getCuePosition() <= 0) {
                    if (evt.playlist.getPlayerNumber() == 1) {
                        sendMidiOut(mo_p1_encue, false);
                    } else {
                        sendMidiOut(mo_p2_encue, false);
                    }
                } else {
                    if (evt.playlist.getPlayerNumber() == 1) {
                        sendMidiOut(mo_p1_encue, true);
                    } else {
                        sendMidiOut(mo_p2_encue, true);
                    }
                }
                showCuePointsForActualSoundFile(playerNumber);
                break;
            case 14:
                showCuePointsForActualSoundFile(playerNumber);
                break;
        }
    }


    /**
     * Empty: this controller reacts only to the PlayerEvent callback.
     */
    @Override
    public void playerStateChangedNew(Listener evt) {
    }


    /**
     * Clears the three cue LEDs first, so a deck with no cue source or no cue map ends with all
     * three dark. Registry keys are 0-based, and cues at position 0 or below count as unset.
     * Example: key 2 at position 1500 lights cue 3, which is note 12 on deck 1.
     */
    public void showCuePointsForActualSoundFile(int playerNumber) {
        // turn off
        enableFunctionKeyLED(playerNumber, 1, false);
        enableFunctionKeyLED(playerNumber, 2, false);
        enableFunctionKeyLED(playerNumber, 3, false);

        SoundPlayerPanel player = getSoundPlayerPanel(playerNumber);
        CuePointSource source = player.getCuePointSource();
        if (source == null) return;

        // fetch cue info
        HashMap<Integer, Long> cuePoints = CueRegistry.getInstance().getCues(source);
        if (cuePoints == null) return;

        Iterator<Integer> iter = cuePoints.keySet().iterator();
        while (iter.hasNext()) {
            Integer index = iter.next();
            long cuePosition = cuePoints.get(index).longValue();

            // cue not set
            if (cuePosition <= 0) continue;

            // turn on LED for the stored cue
            enableFunctionKeyLED(playerNumber, index + 1, true);
        }
    }


    /**
     * Worked numbers: cue 1 on deck 1 is note 10, and cue 3 on deck 2 is 3 + 9 + 32 = 44. Any
     * player number other than 2 uses deck 1 numbering. Velocity 127 turns the LED on and 0 turns
     * it off.
     */
    private void enableFunctionKeyLED(int playerNumber, int cueNumber, boolean lightOn) {
        MidiStroke stroke = new MidiStroke();
        // cue LEDs start at note 10 for deck 1, deck 2 is offset by 32
        int lednumber = cueNumber + 9;
        if (playerNumber == 2) {
            lednumber += 32;
        }
        int value = 0;
        if (lightOn) {
            value = 127;
        }
        stroke.setMidiValues(0, MidiCommand.NOTE_ON.status, lednumber, value);
        sendMidiOut(stroke);
    }


    /**
     * Three cue buttons share one timing scheme. A press (data2 > 64) records the time and saves
     * or loads the slot. A release more than 500 ms later deletes it. Example: press then release
     * after 800 ms on an empty slot saves the cue and then deletes it; release after 300 ms leaves
     * it in place.
     */
    protected void _loadCuePoint() {

        MidiAction a_loadCuePoint1 = new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int midiValue = stroke.getData2();
                if (midiValue > data2CenterValue) {
                    startTimeCueButtonPressed = System.currentTimeMillis();
                    _loadOrSaveCuePoint(playerNumber, 0);
                } else {
                    if (System.currentTimeMillis() - startTimeCueButtonPressed > 500) {
                        _deleteCuePoint(playerNumber, 0);
                    }
                }
            }
        };
        am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_1, a_loadCuePoint1);

        MidiAction a_loadCuePoint2 = new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int midiValue = stroke.getData2();
                if (midiValue > data2CenterValue) {
                    startTimeCueButtonPressed = System.currentTimeMillis();
                    _loadOrSaveCuePoint(playerNumber, 1);
                } else {
                    if (System.currentTimeMillis() - startTimeCueButtonPressed > 500) {
                        _deleteCuePoint(playerNumber, 1);
                    }
                }
            }
        };
        am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_2, a_loadCuePoint2);

        MidiAction a_loadCuePoint3 = new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int midiValue = stroke.getData2();
                if (midiValue > data2CenterValue) {
                    startTimeCueButtonPressed = System.currentTimeMillis();
                    _loadOrSaveCuePoint(playerNumber, 2);
                } else {
                    if (System.currentTimeMillis() - startTimeCueButtonPressed > 500) {
                        _deleteCuePoint(playerNumber, 2);
                    }
                }
            }
        };
        am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_3, a_loadCuePoint3);
    }

    /**
     * The player's cue position is set to -1 before the registry is updated, so it is cleared even
     * when updateCue reports failure. An event is sent only on success. Its type 11 makes
     * playerStateChanged turn the encue LED off (position is now 0 or less) and redraw the cue
     * LEDs.
     */
    final void _deleteCuePoint(int playerNumber, int cueNumber) {
        SoundPlayerPanel player = getSoundPlayerPanel(playerNumber);
        CuePointSource source = player.getCuePointSource();
        if (source == null) return;

        player.setCuePosition(-1);
        if (!CueRegistry.getInstance().updateCue(source, cueNumber, -1)) return;

        PlayerEvent event = new PlayerEvent(
                player,
                11,
                source
        );
        PlayerEventDispatcher.getInstance().dispatch(event);
    }

    /**
     * A slot that is missing from the map, or whose position is 0 or less, is saved from the
     * current position; otherwise the stored cue is loaded. Either way the slot's LED is lit. An
     * absent source or cue map returns before touching the LED.
     */
    final void _loadOrSaveCuePoint(int playerNumber, int cueNumber) {
        SoundPlayerPanel player = getSoundPlayerPanel(playerNumber);
        CuePointSource source = player.getCuePointSource();
        if (source == null) return;

        HashMap<Integer, Long> cuePoints = CueRegistry.getInstance().getCues(source);
        if (cuePoints == null) return;

        if (cuePoints.get(cueNumber) == null || cuePoints.get(cueNumber) <= 0) {
            // save
            getSoundPlayerPanel(playerNumber).saveCue(cueNumber);
        } else {
            // load
            player.loadCue(cueNumber);
        }
        enableFunctionKeyLED(playerNumber, cueNumber + 1, true);
    }



    /**
     * Each of the twelve slots has an on and an off action. Each one looks up an application-wide
     * Swing Action by its binding key and fires it with a null event, ignoring the stroke and the
     * player number.
     */
    public void _sampler() {
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
                action.actionPerformed(null);
            }
        });
        put(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
                action.actionPerformed(null);
            }
        });

        // Scales data2 into the slider's range, multiplying before dividing so that integer
        // division keeps precision. Example: data2 64, slider maximum 100, data2MaxValue 127 gives
        // 6400 / 127 = 50.
        put(ActionNames.ACTION_SAMPLEPLAYER_VOLUME, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                WidgetRegistry wr = WidgetRegistry.getInstance();
                JSlider volumeSlider = wr.mixerWidget.getSamplePlayer().getVolumeSlider();

                volumeSlider.setValue(stroke.getData2() * volumeSlider.getMaximum() / data2MaxValue);
            }
        });
    }


    /**
     * The master volume receives raw data2 with no scaling, unlike the sampler volume.
     */
    private void _master() {
        put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                AudioEngine.getInstance().getMixer().getMasterVolume().setValue(stroke.getData2());
            }
        });
    }


    /**
     * Registers the pitch fader action, which sets the deck's pitch from the fader position and
     * keeps the pitch-zero LEDs in step.
     */
    protected void _pitch() {
        MidiAction action = new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int pitchValue = stroke.getData2();
                // data2 is the fader position around its centre 64. The pitch-zero LED lights only
                // at exactly 64, and player numbers other than 1 and 2 update no LED.
                getSoundPlayerPanel(playerNumber).getPitchFader().setPitchFromMidi(pitchValue);

                if (playerNumber == 1) {
                    sendMidiOut(mo_p1_pitch_zero, pitchValue == 64);
                } else if (playerNumber == 2) {
                    sendMidiOut(mo_p2_pitch_zero, pitchValue == 64);
                }
            }
        };
        // Registered under the pitch-fader key when createDefaultActions runs.
        put(ActionNames.ACTION_SP_PITCH_FADER, action);
    }

}
