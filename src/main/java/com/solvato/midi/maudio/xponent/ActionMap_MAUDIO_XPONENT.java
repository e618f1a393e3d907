/*
 * Connects a two-deck MIDI controller to the application's sound player panels and mixer, and
 * sends feedback messages back to the device. The constructor sets jogwheel tuning fields and then
 * runs initListeners. initListeners assigns this device's note numbers and starts two Swing timers
 * that stream level meters and track position to channel 3. createDefaultActions registers
 * MidiAction handlers under ActionNames keys in the map am. Most handlers resolve their deck from
 * playerID through getSoundPlayerPanel, where 1 is the left panel and any other positive id is the
 * right. The jogwheel counters and the cached panel are instance fields shared by both decks, and
 * close stops the timers before zeroing the position LEDs.
 */
package com.solvato.midi.maudio.xponent;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.midi.MidiPreferences;

import java.nio.IntBuffer;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;
import javax.swing.Timer;

import solvato.AbstractConsoleController;
import solvato.AbstractMidiKeymap;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.ArchiveTree;
import solvato.BaseFader;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.Channel;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.Listener;
import solvato.MainFrame;
import solvato.MidiAction;
import solvato.MuteButton;
import solvato.ObservableButtonDevice;
import solvato.Player;
import solvato.PlayerComponent;
import solvato.SoundPlayerPanel;

public class ActionMap_MAUDIO_XPONENT extends AbstractConsoleController {
    private boolean oldJogwheelDirectionForward;
    public boolean isBreaking;
    private long lastTime;
    private javax.swing.SwingWorker breakingThread;
    private javax.swing.SwingWorker pushingThread;
    private Timer pitchTimer2;
    /**
     * Holds the panel returned by the last getSoundPlayerPanel call. A playerID of -1 reuses it,
     * so a call without a deck goes to whichever deck was addressed most recently, or to the left
     * panel on first use.
     */
    private SoundPlayerPanel actualSoundPlayerPanel;
    /**
     * Created once in initListeners and ticks every 100 ms to push meter levels; close stops it.
     */
    private Timer levelTimer;
    /**
     * Created once in initListeners and ticks every 500 ms to push each deck's playback position
     * as a 0..127 value; close stops it.
     */
    private Timer positionTimer;

    /**
     * Feedback strokes addressed to channel 0. The play (note 22) and cue (note 21) strokes are
     * driven in opposite states by _cue, so those two LEDs light alternately.
     */
    public static final MidiStroke bcd_out_p1_play = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 22);
    public static final MidiStroke bcd_out_p1_cue = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 21);
    public static final MidiStroke bcd_out_scratch_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    /**
     * The manual talkover action sends this CC 97 stroke switched off after each change.
     */
    public static final MidiStroke bcd_out_onAir = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 97);
    public static final MidiStroke bcd_out_talkover = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 98);
    public static final MidiStroke bcd_out_loop_out_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    public static final MidiStroke bcd_out_high_cut_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    public static final MidiStroke bcd_out_mid_cut_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    public static final MidiStroke bcd_out_low_cut_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    public static final MidiStroke bcd_out_efx_a = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    public static final MidiStroke bcd_out_efx_b = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    public static final MidiStroke bcd_out_efx_c = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    public static final MidiStroke bcd_out_efx_d = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    public static final MidiStroke bcd_out_analogInputA = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);
    public static final MidiStroke bcd_out_analogInputB = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 99);





    /**
     * The tuning fields are assigned after super() and before initListeners. initListeners reads
     * the players of deck 1 and deck 2 from AppContext, so both decks must exist before this
     * controller is constructed.
     */
    public ActionMap_MAUDIO_XPONENT(Receiver midiReceiverOut, int groupID) {
        super(midiReceiverOut, groupID);
        // Frame searching fires once the accumulated wheel offset reaches 50. With ticks of data2
        // 74, which adds 10 each, one step needs five ticks.
        jogwheelSensityFrameSearching = 50;
        jogwheelPitchingSpeedOffset = 5;
        jogwheelDirectionValue = 1;
        data2PressedValue = 64;
        rotaryMaxValue = 700d;
        // Writes the scratch sensitivity into the shared MidiPreferences instance, so every reader
        // of that preference sees 0.65 once a controller of this type is built.
        MidiPreferences.getInstance().setScratchSensitivityValue(0.65);
        setJogwheelTouchable(true);
        initListeners();
        initConsoleButtons();
    }



    /**
     * Defines this device's note numbers, starts the LED timers, then delegates to the superclass
     * and wires the mute buttons to their feedback notes. The mo_ fields are assigned before
     * super.initListeners, so any use of them in the superclass sees these values.
     */
    @Override
    protected void initListeners() {



        // Status 144 is MIDI note-on. Channel 0 addresses deck 1 and channel 1 addresses deck 2,
        // so each pair uses the same note number on different channels.
        mo_p1_play = new MidiStroke(0, 144, 36);
        mo_p2_play = new MidiStroke(1, 144, 36);

        mo_p1_cue = new MidiStroke(0, 144, 35);
        mo_p2_cue = new MidiStroke(1, 144, 35);

        mo_p1_sync = new MidiStroke(0, 144, 2);
        mo_p2_sync = new MidiStroke(1, 144, 2);

        mo_p1_mon = new MidiStroke(0, 144, 20);
        mo_p2_mon = new MidiStroke(1, 144, 20);

        mo_p1_mute = new MidiStroke(0, 144, 7);
        mo_p2_mute = new MidiStroke(1, 144, 7);

        mo_p1_gain_on = new MidiStroke(0, 144, 11);
        mo_p2_gain_on = new MidiStroke(1, 144, 11);

        mo_p1_isVinyl = new MidiStroke(0, 144, 21);
        mo_p2_isVinyl = new MidiStroke(1, 144, 21);

        mo_p1_key = new MidiStroke(0, 144, 8);
        mo_p2_key = new MidiStroke(1, 144, 8);


        // Sample buttons 1 to 5 use notes 23 to 27 on channel 0, and buttons 6 to 10 reuse those
        // notes on channel 1.
        mo_samplePlayerButton_1 = new MidiStroke(0, 144, 23);
        mo_samplePlayerButton_2 = new MidiStroke(0, 144, 24);
        mo_samplePlayerButton_3 = new MidiStroke(0, 144, 25);
        mo_samplePlayerButton_4 = new MidiStroke(0, 144, 26);
        mo_samplePlayerButton_5 = new MidiStroke(0, 144, 27);

        mo_samplePlayerButton_6 = new MidiStroke(1, 144, 23);
        mo_samplePlayerButton_7 = new MidiStroke(1, 144, 24);
        mo_samplePlayerButton_8 = new MidiStroke(1, 144, 25);
        mo_samplePlayerButton_9 = new MidiStroke(1, 144, 26);
        mo_samplePlayerButton_10 = new MidiStroke(1, 144, 27);



        // The loop controls use notes 41 (in), 42 (beat) and 43 (out) on each deck's channel.
        mo_p1_loop_in = new MidiStroke(0, 144, 41);
        mo_p1_loop_out = new MidiStroke(0, 144, 43);
        mo_p1_loop_beat = new MidiStroke(0, 144, 42);

        mo_p2_loop_in = new MidiStroke(1, 144, 41);
        mo_p2_loop_out = new MidiStroke(1, 144, 43);
        mo_p2_loop_beat = new MidiStroke(1, 144, 42);



        mo_killEQHigh1 = new MidiStroke(0, 144, 10);
        mo_killEQHigh2 = new MidiStroke(1, 144, 10);

        mo_killEQMid1 = new MidiStroke(0, 144, 9);
        mo_killEQMid2 = new MidiStroke(1, 144, 9);

        mo_killEQLow1 = new MidiStroke(0, 144, 8);
        mo_killEQLow2 = new MidiStroke(1, 144, 8);



        mo_p1_flanger_onoff = new MidiStroke(0, 144, 12);
        mo_p2_flanger_onoff = new MidiStroke(1, 144, 12);

        mo_p1_cutoff_onoff = new MidiStroke(0, 144, 13);
        mo_p2_cutoff_onoff = new MidiStroke(1, 144, 13);

        mo_p1_resonance_onoff = new MidiStroke(0, 144, 14);
        mo_p2_resonance_onoff = new MidiStroke(1, 144, 14);



        // The pitch bend notes are 18 and 19 and the pitch value notes are 17 and 16 on each
        // deck's channel.
        mo_p1_pitchbend_up = new MidiStroke(0, 144, 18);
        mo_p1_pitchbend_down = new MidiStroke(0, 144, 19);

        mo_p2_pitchbend_up = new MidiStroke(1, 144, 18);
        mo_p2_pitchbend_down = new MidiStroke(1, 144, 19);

        mo_p1_pitchvalue_up = new MidiStroke(0, 144, 17);
        mo_p1_pitchvalue_down = new MidiStroke(0, 144, 16);

        mo_p2_pitchvalue_up = new MidiStroke(1, 144, 17);
        mo_p2_pitchvalue_down = new MidiStroke(1, 144, 16);


        // The two players are captured once as finals for the anonymous timer listeners. A tick
        // keeps using these instances even if AppContext later returns different players.
        final Player player1 = AppContext.getInstance().getDeck1().getPlayer();
        final Player player2 = AppContext.getInstance().getDeck2().getPlayer();





        // The null check reuses an existing timer, so a repeated initListeners call does not build
        // a second one; start is called either way.
        if (levelTimer == null) {
            levelTimer = new Timer(100, new java.awt.event.ActionListener() {
                // Starts at -1, outside the clamped 0..127 range, so the first tick always sends
                // both meters.
                int oldLevel1 = -1;
                int oldLevel2 = -1;

                public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                    // Only element 0 of each spectrum buffer, the left level, drives the meter.
                    IntBuffer levelLeftRightPlayer1 = player1.getSpectrumBuffer();
                    IntBuffer levelLeftRightPlayer2 = player2.getSpectrumBuffer();
                    int p1_levelLeft = levelLeftRightPlayer1.get(0);
                    int p2_levelLeft = levelLeftRightPlayer2.get(0);
                    // scale the raw level range 1000..14125 to the MIDI range 0..127
                    int levelPlayer1Int = ((p1_levelLeft - 1000) * 127) / (14125 - 1000);
                    int levelPlayer2Int = ((p2_levelLeft - 1000) * 127) / (14125 - 1000);
                    // Raw values under 1000 scale to negative numbers and values over 14125 scale
                    // past 127, so both ends are clamped. For example, a raw 7562 gives
                    // 6562*127/13125, which integer division truncates to 63.
                    levelPlayer1Int = Math.min(127, Math.max(0, levelPlayer1Int));
                    levelPlayer2Int = Math.min(127, Math.max(0, levelPlayer2Int));

                    // A value goes out only when it changed since the last tick, which keeps the
                    // MIDI output quiet while a level holds steady. Deck 1 goes to channel 3 CC 18
                    // and deck 2 to CC 19.
                    if (levelPlayer1Int != oldLevel1) {
                        MidiStroke levelMusicDeck = new MidiStroke();
                        levelMusicDeck.setMidiValues(3, AbstractMidiKeymap.MIDI_CC, 18, levelPlayer1Int);
                        sendMidiOut(levelMusicDeck);
                    }

                    if (levelPlayer2Int != oldLevel2) {
                        MidiStroke levelMusicDeck = new MidiStroke();
                        levelMusicDeck.setMidiValues(3, AbstractMidiKeymap.MIDI_CC, 19, levelPlayer2Int);
                        sendMidiOut(levelMusicDeck);
                    }


                    // Recorded after both sends, so the next tick compares against the values the
                    // device now shows.
                    oldLevel1 = levelPlayer1Int;
                    oldLevel2 = levelPlayer2Int;

                }
            });
        }
        levelTimer.start();


        if (positionTimer == null) {
            positionTimer = new Timer(500, new java.awt.event.ActionListener() {
                int p1_lastPositionMidi = -1;
                int p2_lastPositionMidi = -1;

                public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                    float player1_Position = player1.getStartPosition();
                    float player2_Position = player2.getStartPosition();

                    final long p1_defaultTotalTime = player1.getSampleCount();
                    final long p2_defaultTotalTime = player2.getSampleCount();

                    // Divides the start position by the sample count and scales the result to
                    // 0..127 in double arithmetic before truncating. Math.max(1L, ...) keeps an
                    // empty deck with 0 samples from dividing by zero. For example, 220500 of
                    // 441000 gives 63.5, which truncates to 63.
                    int p1_positionValueMidi = (int) ((player1_Position * 127d) / Math.max(1L, p1_defaultTotalTime));
                    int p2_positionValueMidi = (int) ((player2_Position * 127d) / Math.max(1L, p2_defaultTotalTime));

                    // Clamps so that a position past the sample count or below zero still maps to
                    // a valid 7-bit CC value.
                    p1_positionValueMidi = Math.min(127, Math.max(0, p1_positionValueMidi));
                    p2_positionValueMidi = Math.min(127, Math.max(0, p2_positionValueMidi));

                    // As with the meters, only a changed position is sent: deck 1 to channel 3 CC
                    // 20 and deck 2 to CC 21.
                    if (p1_positionValueMidi != p1_lastPositionMidi) {
                        MidiStroke positionMusicDeck1 = new MidiStroke();
                        positionMusicDeck1.setMidiValues(3, AbstractMidiKeymap.MIDI_CC, 20, p1_positionValueMidi);
                        sendMidiOut(positionMusicDeck1);
                    }

                    if (p2_positionValueMidi != p2_lastPositionMidi) {
                        MidiStroke positionMusicDeck2 = new MidiStroke();
                        positionMusicDeck2.setMidiValues(3, AbstractMidiKeymap.MIDI_CC, 21, p2_positionValueMidi);
                        sendMidiOut(positionMusicDeck2);
                    }

                    p1_lastPositionMidi = p1_positionValueMidi;
                    p2_lastPositionMidi = p2_positionValueMidi;

                }
            });
        }



        positionTimer.start();

        refreshVinylLED();

        super.initListeners();
        // Each listener echoes mute state changes to the deck's gain_on note. The note is lit
        // exactly when the new state equals STATE_ON.
        b_mute1 = MixerContext.getInstance().getMasterSection().getMuteButton1();
        if (mo_p1_gain_on != null) {
            b_mute1.addObservableButtonListener(
                    new ButtonModeListener() {
                        public void buttonModeChanged(ObservableButtonDevice b, ButtonState state) {
                            sendMidiOut(mo_p1_gain_on, state.equals(ButtonState.STATE_ON));
                        }
                    });
        }
        b_mute2 = MixerContext.getInstance().getMasterSection().getMuteButton2();
        if (mo_p2_gain_on != null) {
            b_mute2.addObservableButtonListener(
                    new ButtonModeListener() {
                        public void buttonModeChanged(ObservableButtonDevice b, ButtonState state) {
                            sendMidiOut(mo_p2_gain_on, state.equals(ButtonState.STATE_ON));
                        }
                    });
        }
    }


    /**
     * The pressed and released actions share the locked flag. A press clicks the left deck's play
     * button only if no press is already pending, which ignores repeated press events until a
     * release arrives. The release clicks the cue button and clears the lock. The LEDs follow the
     * same order: play lights on press and cue lights on release. Both actions always address
     * panel 1, which also makes the left panel the cached target for later -1 lookups.
     */
    @Override
    protected void _cue() {
        putAction(ActionNames.ACTION_SP_CUE_PRESSED, new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (!locked) {
                    getSoundPlayerPanel(1).getPlayButton().doClick(0);
                    sendMidiOut(bcd_out_p1_cue, false);
                    sendMidiOut(bcd_out_p1_play, true);
                    locked = true;
                }
            }
        });
        putAction(ActionNames.ACTION_SP_CUE_RELEASED, new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                getSoundPlayerPanel(1).getCueButton().doClick(0);
                sendMidiOut(bcd_out_p1_cue, true);
                sendMidiOut(bcd_out_p1_play, false);
                locked = false;
            }
        });
    }

    /**
     * Loads the focused deck's playlist selection and passes an empty Runnable array, so no
     * follow-up tasks run after the load.
     */
    private void _loadSelectedFileFromFocusedPlaylist() {
        am.put(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                SoundPlayerPanel pp = getFocusedSoundPlayerPanel();
                pp.loadSelectedFile(new Runnable[0]);
            }
        });
    }

    private void _manualTalkOver() {
        // Registers the action only when the map has no parent, so a map that inherits from a
        // parent keeps the parent's talkover handling.
        if (getActionMap().getParent() != null) {
            return;
        }
        putAction(ActionNames.ACTION_MIXER_MANUAL_TALKOVER, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                // A data2 above 64 switches talkover on and anything up to 64 switches it off. The
                // onAir feedback is sent off in both cases.
                int value = stroke.getData2();
                if (value > 64) {
                    MixerContext.getInstance().getMasterSection().getTalkOverButton().setSelected(true);
                } else {
                    MixerContext.getInstance().getMasterSection().getTalkOverButton().setSelected(false);
                }
                sendMidiOut(bcd_out_onAir, false);
            }
        });
    }

    /**
     * A playerID of -1 means the focused deck; any other id picks that deck through
     * getSoundPlayerPanel. Only strokes with data2 above 64 move the selection, so a release with
     * value 0 does nothing.
     */
    private void _selectNextRowInFocusedPlayList() {
        putAction(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                SoundPlayerPanel pp = null;
                if (playerID == -1) {
                    pp = getFocusedSoundPlayerPanel();
                } else {
                    pp = getSoundPlayerPanel(playerID);
                }
                if (stroke.getData2() > 64) {
                    pp.getPlaylistPanel().getTable().selectNextRow(false);
                }
            }
        });
    }

    private void _selectPreviousRowInFocusedPlayList() {
        putAction(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                SoundPlayerPanel pp = null;
                if (playerID == -1) {
                    pp = getFocusedSoundPlayerPanel();
                } else {
                    pp = getSoundPlayerPanel(playerID);
                }
                if (stroke.getData2() > 64) {
                    pp.getPlaylistPanel().getTable().selectNextRow(false);
                }


            }
        });
    }

    /**
     * Acts only when data2 is above 64. It calls focus on the left deck's playlist table, which
     * can then be driven by the focused-playlist actions.
     */
    private void _setFocusToPlayer1() {
        putAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                if (stroke.getData2() > 64) {
                    getSoundPlayerPanel1().getPlaylistPanel().getTable().focus();
                }
            }
        });
    }

    /**
     * Same as the player 1 focus action, but for the right deck's playlist table.
     */
    private void _setFocusToPlayer2() {
        putAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                if (stroke.getData2() > 64) {
                    getSoundPlayerPanel2().getPlaylistPanel().getTable().focus();
                }
            }
        });
    }

    /**
     * Builds the whole action table. Each helper binds one or more ActionNames keys, and the last
     * block adds GUI, file archive and direct-play actions built by factory methods. The inner
     * braces only group the calls.
     */
    @Override
    protected void createDefaultActions() {
        {
            _play();
            _stop();
            _eq();
            _cutoff();

            _flanger();
            _resonance();
            _pitch();
            _flanger_onoff();
            _cutoff_onoff();
            _resonance_onoff();
            actionVolume();
            _crossfader();
            _gain();
            _eqKill();
            _mute();
            _jogwheel();
            _jogwheelTouched();
            _jogwheelDeTouched();
            _searchForward();
            _searchBackward();

            _setLoopIn();
            _setLoopOut();
            _setLoop();
            _setLoopRange1_16();
            _setLoopRange1_8();
            _setLoopRange1_4();
            _setLoopRange1_2();
            _setLoopRange1();
            _setLoopRange2();
            _setLoopRange4();
            _setLoopRange8();
            _setLoopRange16();

            _monitorSwitch();
            _pflMix();
            _pitchValueFineUp();
            _pitchValueFineUpOn();
            _pitchValueFineUpOff();
            _pitchValueFineDown();
            _pitchValueFineDownOn();
            _pitchValueFineDownOff();
            _pitchBendUp();
            _pitchBendUpOn();
            _pitchBendUpOff();
            _pitchBendDown();
            _pitchBendDownOn();
            _pitchBendDownOff();
            _sampler();
            _syncBPM();
            _switchVinylCDMode();


            putAction(ActionNames.ACTION_GUI_SHOW_MIXER, this.createActionGUIShowMixer());
            putAction(ActionNames.ACTION_GUI_SHOW_FILEARCHIVE, this.createActionGUIShowFileArchive());

            putAction(ActionNames.ACTION_SP_DIRECT_PLAY, this.createDirectPlayAction());

            _changeToolSwitchPanel();
            _changeConsoleMode();
        }

    }

    /**
     * Each stroke routed here clicks the deck's play button with a zero press time, so the
     * button's own handlers run as they would for a mouse click.
     */
    @Override
    protected void _play() {
        putAction(ActionNames.ACTION_SP_PLAY, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {

                getSoundPlayerPanel(playerID).getPlayButton().doClick(0);
            }
        });
    }

    /**
     * Bound to the cue key rather than a stop key: every stroke clicks the deck's cue button once,
     * whatever its data2 or command.
     */
    @Override
    protected void _stop() {
        putAction(ActionNames.ACTION_SP_CUE, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {

                getSoundPlayerPanel(playerID).getCueButton().doClick(0);

            }
        });
    }

    /**
     * The raw 0..127 data2 goes straight to setFromMidi, which does the scaling. playerID 1
     * selects mixer channel 1 and any other id, -1 included, selects channel 2; the mid and low
     * bands below follow the same rule.
     */
    @Override
    protected void _eq() {
        am.put(ActionNames.ACTION_MIXER_EQ_HIGH, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                BaseFader eq = null;
                if (playerID == 1) {
                    eq = MixerContext.getInstance().getMixerChannel1().getEqHighFader();
                } else {
                    eq = MixerContext.getInstance().getMixerChannel2().getEqHighFader();
                }
                eq.setFromMidi(value);
            }
        });
        am.put(ActionNames.ACTION_MIXER_EQ_MID, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                BaseFader eq = null;
                if (playerID == 1) {
                    eq = MixerContext.getInstance().getMixerChannel1().getEqMidFader();
                } else {
                    eq = MixerContext.getInstance().getMixerChannel2().getEqMidFader();
                }
                eq.setFromMidi(value);
            }
        });
        am.put(ActionNames.ACTION_MIXER_EQ_LOW, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                BaseFader eq = null;
                if (playerID == 1) {
                    eq = MixerContext.getInstance().getMixerChannel1().getEqLowFader();
                } else {
                    eq = MixerContext.getInstance().getMixerChannel2().getEqLowFader();
                }
                eq.setFromMidi(value);
            }
        });
    }

    /**
     * Passes the fader's raw 0..127 value to the pitch fader, which converts it.
     */
    @Override
    protected void _pitch() {
        putAction(ActionNames.ACTION_SP_PITCH_FADER, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                SoundPlayerPanel playerPanel = getSoundPlayerPanel(playerID);
                playerPanel.getPitchFader().setPitchFromMidi(value);
            }
        });
    }

    /**
     * The data2 value is read but not used. Each stroke routed here flips the flanger button, and
     * a playerID other than 1 or 2 leaves button null and does nothing. The cutoff, resonance and
     * EQ kill toggles below follow the same pattern.
     */
    @Override
    protected void _flanger_onoff() {
        putAction(ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                PlayerComponent button = null;
                if (playerID == 1) {
                    button = MixerContext.getInstance().getMixerChannel1().getFlangerButton();
                } else if (playerID == 2) {
                    button = MixerContext.getInstance().getMixerChannel2().getFlangerButton();
                }
                if (button != null) {
                    button.setSelected(!button.isSelected());
                }
            }
        });
    }

    @Override
    protected void _cutoff_onoff() {
        putAction(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                PlayerComponent button = null;
                if (playerID == 1) {
                    button = MixerContext.getInstance().getMixerChannel1().getCutoffButton();
                } else if (playerID == 2) {
                    button = MixerContext.getInstance().getMixerChannel2().getCutoffButton();
                }
                if (button != null) {
                    button.setSelected(!button.isSelected());
                }
            }
        });
    }

    @Override
    protected void _resonance_onoff() {
        putAction(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                PlayerComponent button = null;
                if (playerID == 1) {
                    button = MixerContext.getInstance().getMixerChannel1().getResonanceButton();
                } else if (playerID == 2) {
                    button = MixerContext.getInstance().getMixerChannel2().getResonanceButton();
                }
                if (button != null) {
                    button.setSelected(!button.isSelected());
                }
            }
        });
    }

    /**
     * Maps 0..127 onto the channel value by value*10000/128. So 64 gives exactly 5000, and the top
     * value 127 gives 9921.875 rather than 10000.
     */
    @Override
    protected void actionVolume() {
        am.put(ActionNames.ACTION_MIXER_VOLUME, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                Channel vol = null;
                if (playerID == 1) {
                    vol = MixerContext.getInstance().getMixerChannel1().getChannel();
                } else {
                    vol = MixerContext.getInstance().getMixerChannel2().getChannel();
                }
                vol.setValue((value * 10000d) / (double) 128);
            }
        });
    }

    /**
     * As with the EQ faders, playerID 1 selects channel 1's gain and any other id selects channel
     * 2; setFromMidi receives the raw value.
     */
    @Override
    protected void _gain() {
        am.put(ActionNames.ACTION_MIXER_GAIN, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                BaseFader gain = null;
                if (playerID == 1) {
                    gain = MixerContext.getInstance().getMixerChannel1().getGainFader();
                } else {
                    gain = MixerContext.getInstance().getMixerChannel2().getGainFader();
                }
                gain.setFromMidi(value);
            }
        });
    }

    /**
     * Registers three toggles, high, mid and low. Each flips the matching kill button on every
     * stroke and ignores data2.
     */
    private void _eqKill() {
        putAction(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                PlayerComponent button = null;
                if (playerID == 1) {
                    button = MixerContext.getInstance().getMixerChannel1().getHighKillButton();
                } else if (playerID == 2) {
                    button = MixerContext.getInstance().getMixerChannel2().getHighKillButton();
                }
                if (button != null) {
                    button.setSelected(!button.isSelected());
                }
            }
        });
        putAction(ActionNames.ACTION_MIXER_EQ_MID_KILL, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                PlayerComponent button = null;
                if (playerID == 1) {
                    button = MixerContext.getInstance().getMixerChannel1().getMidKillButton();
                } else if (playerID == 2) {
                    button = MixerContext.getInstance().getMixerChannel2().getMidKillButton();
                }
                if (button != null) {
                    button.setSelected(!button.isSelected());
                }
            }
        });
        putAction(ActionNames.ACTION_MIXER_EQ_LOW_KILL, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                int value = stroke.getData2();
                PlayerComponent button = null;
                if (playerID == 1) {
                    button = MixerContext.getInstance().getMixerChannel1().getLowKillButton();
                } else if (playerID == 2) {
                    button = MixerContext.getInstance().getMixerChannel2().getLowKillButton();
                }
                if (button != null) {
                    button.setSelected(!button.isSelected());
                }
            }
        });
    }

    /**
     * The button is selected while the incoming command is note-on and cleared for note-off or any
     * other command, so the mute follows a held key.
     */
    @Override
    protected void _mute() {
        putAction(ActionNames.ACTION_MIXER_MUTE, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                MuteButton muteButton = null;
                if (playerID == 1) {
                    muteButton = MixerContext.getInstance().getMasterSection().getMuteButton1();
                } else if (playerID == 2) {
                    muteButton = MixerContext.getInstance().getMasterSection().getMuteButton2();
                }
                muteButton.setSelected(stroke.getShortMessage().getCommand() == AbstractMidiKeymap.MIDI_NOTE_ON);
            }
        });
    }

    /**
     * Ignored when the deck has nothing loaded or playback has ended. Otherwise note-on starts the
     * deck's search timer if it is idle, and any other command stops it. The timer arrays are
     * indexed by playerID - 1, so only ids 1 and 2 are valid here.
     */
    @Override
    protected void _searchForward() {
        am.put(ActionNames.ACTION_SP_SEARCH_FORWARD, new MidiAction() {

            public void actionPerformed(final MidiStroke stroke, int playerID) {

                SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerID);
                if (!soundPlayerPanel.isLoaded() || soundPlayerPanel.getSoundPlayer().isEnded()) {
                    return;
                }
                if (stroke.getShortMessage().getCommand() == AbstractMidiKeymap.MIDI_NOTE_ON) {
                    if (!searchForwardTimer[playerID - 1].isRunning()) {
                        searchForwardTimer[playerID - 1].start();
                    }
                } else {
                    if (searchForwardTimer[playerID - 1] != null && searchForwardTimer[playerID - 1].isRunning()) {
                        searchForwardTimer[playerID - 1].stop();
                    }
                }
            }
        });
    }

    /**
     * Resolves the panel and updates the cache. playerID -1 returns the cached panel and falls
     * back to the left panel the first time; 1 gives the left panel; every other value gives the
     * right. Because of the cache, a -1 call made after a deck-2 action targets the right panel.
     */
    @Override
    public SoundPlayerPanel getSoundPlayerPanel(int playerID) {
        switch (playerID) {
            case -1:
                if (actualSoundPlayerPanel == null) {
                    actualSoundPlayerPanel = MainFrame.getInstance().getDesktopPanel().getLeftPlayerPanel();
                }
                break;
            case 1:
                actualSoundPlayerPanel = MainFrame.getInstance().getDesktopPanel().getLeftPlayerPanel();
                break;
            default:
                actualSoundPlayerPanel = MainFrame.getInstance().getDesktopPanel().getRightPlayerPanel();
                break;
        }
        return actualSoundPlayerPanel;
    }

    /**
     * Works like search forward without the loaded and ended check: note-on starts the per-deck
     * backward timer and any other command stops it.
     */
    @Override
    protected void _searchBackward() {
        am.put(ActionNames.ACTION_SP_SEARCH_BACKWARD, new MidiAction() {

            public void actionPerformed(final MidiStroke stroke, int playerID) {

                final SoundPlayerPanel spp = getSoundPlayerPanel(playerID);

                if (stroke.getShortMessage().getCommand() == AbstractMidiKeymap.MIDI_NOTE_ON) {
                    if (!searchBackwardTimer[playerID - 1].isRunning()) {
                        searchBackwardTimer[playerID - 1].start();
                    }
                } else {
                    if (searchBackwardTimer[playerID - 1] != null && searchBackwardTimer[playerID - 1].isRunning()) {
                        searchBackwardTimer[playerID - 1].stop();
                    }
                }
            }
        });
    }


    /**
     * Flips the selected state of the deck's loop-in button on every stroke.
     */
    public void _setLoopIn_() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_IN, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerID);
                soundPlayerPanel.getLoopInButton().setSelected(!soundPlayerPanel.getLoopInButton().isSelected());
            }
        });
    }

    /**
     * Flips the selected state of the deck's loop-out button on every stroke.
     */
    @Override
    public void _setLoopOut() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_OUT, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerID);
                soundPlayerPanel.getLoopOutButton().setSelected(!soundPlayerPanel.getLoopOutButton().isSelected());
            }
        });
    }

    /**
     * Delegates to toggleLoop, so each stroke switches loop playback between on and off.
     */
    private void _setLoop() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_ACTIVATE, new MidiAction() {

            public void actionPerformed(MidiStroke stroke, int playerID) {
                SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerID);
                soundPlayerPanel.getLoopActivateButton().toggleLoop();
            }
        });
    }

    /**
     * pitchBendLocked holds one flag per deck, indexed by playerID - 1. While it is set, further
     * on-events for that deck are ignored until the off action clears it. The flag is shared with
     * the pitch bend down action, so a held bend up also blocks a bend down on the same deck.
     */
    protected void _pitchBendUpOn() {
        putAction(ActionNames.ACTION_SP_PITCH_BEND_UP_ON, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                if (!pitchBendLocked[playerID - 1]) {
                    getSoundPlayerPanel(playerID).getPitchBendUpButton().startPitchBend();
                    pitchBendLocked[playerID - 1] = true;
                }
            }
        });
    }

    /**
     * Stops the bend and clears the deck's lock, which lets the next on-event start a new bend.
     */
    protected void _pitchBendUpOff() {
        putAction(ActionNames.ACTION_SP_PITCH_BEND_UP_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                getSoundPlayerPanel(playerID).getPitchBendUpButton().stopPitchBend();
                pitchBendLocked[playerID - 1] = false;
            }
        });
    }

    /**
     * Stops the repeating pitch-up change and clears the deck's pitchValueLocked flag.
     */
    protected void _pitchValueUpOff() {
        putAction(ActionNames.ACTION_SP_PITCH_VALUE_UP_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                getSoundPlayerPanel(playerID).getPitchValueUpButton().stopRepeat();
                pitchValueLocked[playerID - 1] = false;
            }
        });
    }

    /**
     * Releases the pitch-down change and clears the same per-deck pitchValueLocked flag that the
     * up direction uses.
     */
    protected void _pitchValueDownOff() {
        putAction(ActionNames.ACTION_SP_PITCH_VALUE_DOWN_OFF, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                getSoundPlayerPanel(playerID).getPitchValueDownButton().releasePitchChange();
                pitchValueLocked[playerID - 1] = false;
            }
        });
    }

    /**
     * One action handles both edges. Note-on presses the bend-down button under the shared
     * per-deck lock, and any other command releases it and clears the lock.
     */
    @Override
    protected void _pitchBendDown() {
        putAction(ActionNames.ACTION_SP_PITCH_BEND_DOWN, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke stroke, int playerID) {
                if (stroke.getShortMessage().getCommand() == AbstractMidiKeymap.MIDI_NOTE_ON) {
                    if (!pitchBendLocked[playerID - 1]) {
                        getSoundPlayerPanel(playerID).getPitchBendDownButton().press();
                        if (playerID <= pitchBendLocked.length) {
                            pitchBendLocked[playerID - 1] = true;
                        }
                    }
                } else {
                    getSoundPlayerPanel(playerID).getPitchBendDownButton().release();
                    if (playerID <= pitchBendLocked.length) {
                        pitchBendLocked[playerID - 1] = false;
                    }
                }
            }
        });
    }

    /**
     * Returns am, the map that every action in this class is put into; _manualTalkOver checks this
     * map's parent.
     */
    @Override
    public ActionMap getActionMap() {
        return am;
    }

    /**
     * Value above 64 is direction 1 (forward) and anything else is direction 2; a change of
     * direction resets the step counter. The counter gates movement so one selection step happens
     * per six ticks in a row: ticks one to five raise it from 0 to 5 and return, and the sixth
     * resets it and acts. Deck 1 walks the archive group tree and deck 2 walks the archive file
     * table. The counter and direction fields are shared by both decks and by playlist mode.
     */
    @Override
    public void jogwheelForFAMode(int playerID, int value) {
        if (value > 64) {
            if (currentJogwheelDirection == 2) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = 1;
        } else {
            if (currentJogwheelDirection == 1) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = 2;
        }

        if (jogwheelFAModeDistance < 5) {
            jogwheelFAModeDistance++;
            return;
        } else {
            jogwheelFAModeDistance = 0;
        }

        if (playerID == 1) {
            //FA mode
            ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
            if (currentJogwheelDirection != 1) {
                tree.selectPrevious();
            } else {
                tree.selectNext();
            }
        } else if (playerID == 2) {
            FileTable tree = FileArchivePanel.getInstance().getTableController();
            if (currentJogwheelDirection == 1) {
                tree.selectNextRow();
            } else {
                tree.selectPreviousRow();
            }
        }
    }

    /**
     * Adds the distance of data2 from the centre value 64 to a running total, and a value of 64 or
     * below counts as backward. Once the total reaches the sensitivity threshold it resets to 0,
     * dropping any excess, and triggers one frame step. The direction of that last tick decides
     * the step's direction even if earlier ticks went the other way.
     */
    @Override
    public void jogwheelForFrameSearching(int playerID, MidiStroke stroke) {
        int value = stroke.getData2();
        boolean forward = true;
        if (value > 64) {
            jogwheelDistance += (value - 64);
        } else {
            jogwheelDistance += (64 - value);
            forward = false;
        }
        if (jogwheelDistance >= jogwheelSensityFrameSearching) {
            jogwheelDistance = 0;
            if (forward) {
                getSoundPlayerPanel(playerID).getFrameSearchForwardButton().trigger();
            } else {
                getSoundPlayerPanel(playerID).getFrameSearchBackwardButton().trigger();
            }
        } else {
            return;
        }
    }


    /**
     * Synchronized because all wheel ticks share the per-deck timers and panels. The deck's pitch
     * timer is stopped and restarted on every tick, so its delay starts over and it fires only
     * after the wheel pauses. The base speed is the current pitch plus 100.
     */
    @Override
    synchronized public void jogwheelForPitching(int playerID, MidiStroke stroke) {
        int value = stroke.getShortMessage().getData2();
        Timer timer = pitchTimer[playerID - 1];
        if (timer.isRunning()) {
            timer.stop();
        }
        SoundPlayerPanel panel = getSoundPlayerPanel(playerID);
        double currentSpeed = (panel).getPitch() + 100d;
        double newSpeed;
        // Forward values 65..127 add up to 50 and backward values 0..64 subtract up to 50, on top
        // of the fixed offset. For example, value 96 adds 31*50/62 = 25, and value 32 subtracts
        // 32*50/64 = 25.
        if (value >= 65) {
            int theValue = ((value - 65) * 50) / 62;
            newSpeed = currentSpeed + jogwheelPitchingOffset + theValue;
        } else {
            int theValue = ((64 - value) * 50) / 64;
            newSpeed = currentSpeed - jogwheelPitchingOffset - theValue;
        }
        timer.start();
        // Unless the preference forces pitch mode, a deck in mode 1 receives the new speed as a
        // tempo change and returns early; every other case sets the pitch.
        if (!(MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())) {
            int pitchMode = panel.getDeck().getMode();
            if (pitchMode == 1) {
                panel.getSoundPlayer().setTempo(newSpeed);
                return;
            }
        }
        panel.getSoundPlayer().setPitch(newSpeed);
    }

    /**
     * Uses the same six-tick gating and shared counters as file archive mode, but moves the deck's
     * own playlist selection one row per step.
     */
    @Override
    public void jogwheelForPlaylistMode(int playerID, int value) {
        if (value > 64) {
            if (currentJogwheelDirection == 2) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = 1;
        } else {
            if (currentJogwheelDirection == 1) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = 2;
        }

        if (jogwheelFAModeDistance < 5) {
            jogwheelFAModeDistance++;
            return;
        } else {
            jogwheelFAModeDistance = 0;
        }

        if (currentJogwheelDirection == 1) {
            getSoundPlayerPanel(playerID).getPlaylistPanel().getTable().selectNextRow(false);
        } else {
            getSoundPlayerPanel(playerID).getPlaylistPanel().getTable().selectPreviousRow(false);
        }
    }

    /**
     * The superclass closes first. Both timers are then stopped, so no new level or position ticks
     * are scheduled, and the position LEDs are zeroed last.
     */
    @Override
    public void close() {
        super.close();
        positionTimer.stop();
        levelTimer.stop();
        resetLEDs();
    }

    /**
     * Sends 0 on channel 3 CC 20 and CC 21, clearing both position displays. The level meters on
     * CC 18 and CC 19 keep the last values sent.
     */
    @Override
    public void resetLEDs() {
        MidiStroke positionMusicDeck1 = new MidiStroke();

        positionMusicDeck1.setMidiValues(3, AbstractMidiKeymap.MIDI_CC, 20, 0);
        sendMidiOut(positionMusicDeck1);


        MidiStroke positionMusicDeck2 = new MidiStroke();

        positionMusicDeck2.setMidiValues(3, AbstractMidiKeymap.MIDI_CC, 21, 0);
        sendMidiOut(positionMusicDeck2);
    }

    /**
     * Player state notifications are accepted and ignored by this controller.
     */
    @Override
    public void playerStateChangedNew(Listener l) {

    }

}
