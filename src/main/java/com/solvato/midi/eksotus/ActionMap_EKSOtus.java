/*
 * Maps MIDI messages from a DJ console to player, file-archive and playlist operations. The
 * constructor sets jogwheel and fader calibration values. createDefaultActions then registers
 * named MidiAction handlers, and each one reads a MidiStroke's data2 byte. Relative controls use
 * data2 minus 64 as a signed step, so 64 means no motion. Buttons fire once data2 reaches
 * data2CenterValue. The jogwheel handlers share the inherited consoleMode, touch and direction
 * state and the jogwheelPitchDistance counter, and these pick between scratching, pitching, frame
 * searching and list navigation.
 */
package com.solvato.midi.eksotus;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;
import javax.swing.SwingUtilities;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.Channel;
import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.Listener;
import solvato.MidiAction;
import solvato.PlayButton;
import solvato.SoundPlayerPanel;
import solvato.WidgetRegistry;
import solvato.MixerContext;

public class ActionMap_EKSOtus extends AbstractConsoleController implements
        PreferenceChangeListener {

    public boolean isBreaking;

    /**
     * Sets the calibration values before createBlockingPitchBendTimer() and init() run.
     * data2CenterValue is 63, so the button handlers below treat any data2 from 63 to 127 as a
     * press.
     */
    public ActionMap_EKSOtus(Receiver receiver, int productId) {
        super(receiver, productId);
        setJogwheelTouchable(true);
        setScratchSensitivityValue(1);
        jogwheelPitchingOffset = 5;
        data2CenterValue = 63;
        data2MaxValue = 127;
        rotaryMaxValue = 340;
        normDuration = 1018;
        joghweelBlockPitchingDelay = 500;
        jogwheelScrollSensitivity = 2;
        calcJogwheelPitchingSpeedOffsetByTime = false;
        createBlockingPitchBendTimer();
        init();

    }

    @Override
    protected void createDefaultActions() {
        // The base actions are registered first, and the console-specific handlers below are added
        // after them.
        super.createDefaultActions();
        _setLoopRange1_8();
        _setLoopRange1_4();
        _setLoopRange1_2();
        _setLoopRange1();
        scrollFA();
        scrollFA_Tree();
        expandOrCollapseFATree();
        loadSelectedTrack_FA();
        scrollPlaylist();
        loadSelectedFileFromPlaylist();
    }

    private void init() {
    }

    @Override
    protected synchronized void _jogwheelForPitching() {
        // Throttles pitch bending. Each non-zero tick increments the counter, and
        // jogwheelForPitching runs only at counts 30 and 31. The next tick resets the counter to 0
        // and counts it as 1, so pitching happens on 2 of every 31 non-zero ticks.
        put(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND, new MidiAction() {
            public void actionPerformed(MidiStroke midiStroke, int playerId) {
                int data2 = 0;
                if ((data2 = getValueFromMidiStrokeForJogwheel(midiStroke)) == 0) {
                    return;
                } else {
                    if (jogwheelPitchDistance > 30) {
                        jogwheelPitchDistance = 0;
                    }
                    jogwheelPitchDistance++;
                    if (jogwheelPitchDistance < 30) {
                        return;
                    }
                    jogwheelForPitching(playerId, data2);
                }

            } // end actionPerformed
        });
    }

    /**
     * A single counter that all players share, because playerId is not used to separate it.
     */
    int jogwheelPitchDistance = 0;

    /**
     * In waitlist mode this returns the left deck's waitlist table whatever the player id is.
     * Otherwise it returns that player's own playlist table. Callers return early if the result is
     * null.
     */
    final DeckContents getPlaylistTable(int player) {
        DeckContents playlistTable = null;
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            WidgetRegistry widgetRegistry = WidgetRegistry.getInstance();
            playlistTable = widgetRegistry.leftDeckWidget.getWaitlistPanel().getWaitlistTable();
        } else
            playlistTable = AppContext.getInstance().getDeck(player).getPlaylistPanel().getPlaylistTable();
        return playlistTable;
    }

    /**
     * Acts only on press values (data2 of 63 or more). It focuses the table first and then loads
     * the selected entry. If nothing is selected, nothing happens.
     */
    private void loadSelectedFileFromPlaylist() {
        put(EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER,
                new MidiAction() {
                    public void actionPerformed(MidiStroke midiStroke,
                            int playerId) {
                        DeckContents playlistTable = null;
                        if ((playlistTable = getPlaylistTable(playerId)) == null) {
                            return;
                        }
                        if (midiStroke.getData2() >= data2CenterValue) {
                            if (!playlistTable.hasFocus()) {
                                playlistTable.requestFocus();
                            }
                            CuePointSource selectedEntry = null;
                            if ((selectedEntry = playlistTable.getSelectedEntry()) == null) {
                                return;
                            }
                            playlistTable.loadTrack(selectedEntry, true, new Runnable[] {});
                        }
                    }
                });
    }

    /**
     * Moves the selection one row per message, whatever the size of the offset: data2 65 selects
     * the next row, 63 selects the previous one, and 64 is ignored before the table is even looked
     * up.
     */
    private void scrollPlaylist() {
        put(EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST, new MidiAction() {
            public void actionPerformed(MidiStroke midiStroke, int playerId) {
                int calc = 0;
                if ((calc = midiStroke.getData2() - 64) == 0) {
                    return;
                }
                DeckContents playlistTable = null;
                if ((playlistTable = getPlaylistTable(playerId)) == null) {
                    return;
                }
                if (!playlistTable.hasFocus()) {
                    playlistTable.requestFocus();
                }

                if (calc < 0) {
                    playlistTable.selectPrevious(true);
                } else if (calc > 0) {
                    playlistTable.selectNext(true);
                }
            }
        });
    }

    /**
     * On a press it hands the same stroke and player id to the action registered as
     * ACTION_SP_LOAD_SELECTED_FILE. That action is looked up when the press arrives, so it must
     * already be registered. Nothing happens if the file table is missing or not on screen.
     */
    private void loadSelectedTrack_FA() {
        put(EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA,
                new MidiAction() {
                    public void actionPerformed(MidiStroke midiStroke,
                            int playerId) {
                        if (midiStroke.getData2() >= data2CenterValue) {
                            FileTable fileTable = FileArchivePanel
                                    .getInstance().getTableController();
                            // A hidden table is skipped, so a load never comes from a table the
                            // user cannot see.
                            if (fileTable == null || !fileTable.isShowing())
                                return;

                            if (!fileTable.hasFocus()) {
                                fileTable.requestFocus();
                            }
                            MidiAction action = (MidiAction) ActionMap_EKSOtus.this
                                    .getActionMap().get(
                                            ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
                            action.actionPerformed(midiStroke, playerId);
                        }
                    }
                });
    }

    /**
     * Fires openOrCloseSelectedFileArchiveGroup only for press values, so a release (data2 below
     * 63) does nothing.
     */
    private void expandOrCollapseFATree() {
        put(EKSOtus_MidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE,
                new MidiAction() {
                    public void actionPerformed(MidiStroke midiStroke,
                            int playerId) {
                        if (midiStroke.getData2() >= data2CenterValue) {
                            openOrCloseSelectedFileArchiveGroup();
                        }
                    }
                });
    }

    /**
     * Passes the fixed value 2 where the jogwheel handler passes a player id, together with the
     * signed step; for example, data2 61 gives -3.
     */
    private void scrollFA() {
        put(EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA, new MidiAction() {
            public void actionPerformed(MidiStroke midiStroke, int playerId) {
                int calc = 0;
                if ((calc = midiStroke.getData2() - 64) != 0) {
                    jogwheelForFAMode(2, calc);
                }
            }
        });
    }

    /**
     * Same as scrollFA but passes the fixed value 1; for example, data2 70 gives a step of 6.
     */
    private void scrollFA_Tree() {
        put(EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA_TREE, new MidiAction() {
            public void actionPerformed(MidiStroke midiStroke, int playerId) {
                int calc = 0;
                if ((calc = midiStroke.getData2() - 64) != 0) {
                    jogwheelForFAMode(1, calc);
                }
            }
        });
    }

    /**
     * Turns the 0..127 data byte into a signed offset from -64 to 63; 64 gives 0 and 66 gives 2.
     */
    final int getValueFromMidiStrokeForJogwheel(MidiStroke midiStroke) {
        int scratchVal;
        int data2 = midiStroke.getData2();
        if (data2 == 64)
            scratchVal = 0;
        else
            scratchVal = data2 - 64;
        return scratchVal;
    }

    /**
     * Chooses what one jogwheel tick does, based on consoleMode and then, in deck mode, on vinyl
     * mode, touch state and player state.
     */
    protected void _jogwheel() {
        put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {

            @Override
            public void actionPerformed(MidiStroke midiStroke, int playerId) {
                int distance = getValueFromMidiStrokeForJogwheel(midiStroke);
                // console modes: 0 = decks, 1 = file archive, 2 = playlist
                if (consoleMode == 0) {
                    SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerId);
                    PlayButton playButton = null;
                    if (soundPlayerPanel != null)
                        playButton = soundPlayerPanel.getPlayButton();
                    if (SystemPreferences.getInstance()
                            .isVinylMode()) {
                        // With a touch-sensitive wheel, the tick scratches if the wheel is
                        // pressed, if there is no play button, or if the button state is 0 or 2.
                        // Any other state bends the pitch. Without touch sensing it always
                        // scratches.
                        if (isJogwheelTouchable()) {
                            if ((jogwheelPressed.get(playerId))
                                    || playButton == null
                                    || (playButton.getState() == 2) || (playButton
                                            .getState() == 0)) {
                                jogwheelForScratching(playerId, distance);
                            } else {
                                jogwheelForPitching(playerId, distance);
                            }
                        } else {
                            jogwheelForScratching(playerId, distance);
                        }
                    } else {
                        // Outside vinyl mode the tick frame-searches when the player is stopped,
                        // cueing, or touched. Otherwise it pitches, and it also pitches when no
                        // panel exists for the player.
                        if (soundPlayerPanel != null
                                && (!soundPlayerPanel.isPlaying()
                                        || soundPlayerPanel.getPlayer().isCueing()
                                        || (isJogwheelTouchable() && (jogwheelPressed
                                                .get(playerId))))) {
                            jogwheelForFrameSearching(playerId, distance);
                        } else {
                            jogwheelForPitching(playerId, distance);
                        }
                    }
                } else if (consoleMode == 1) {
                    // Touch handling is turned off during navigation and then set back to true. It
                    // ends up true even if it was false before.
                    setJogwheelTouchable(false);
                    jogwheelForFAMode(playerId, distance);
                    setJogwheelTouchable(true);
                } else if (consoleMode == 2) {
                    setJogwheelTouchable(false);
                    jogwheelForPlaylistMode(playerId, distance);
                    setJogwheelTouchable(true);
                }

                // Stored after every branch, including modes other than 0 to 2, so the next tick
                // can compare directions.
                jogwheelLastDirection = currentJogwheelDirection;
            }
        });
    }

    @Override
    public javax.swing.ActionMap getActionMap() {
        // Returns the inherited am map, and loadSelectedTrack_FA looks up other actions through
        // it.
        return this.am;
    }

    public void preferenceChange(PreferenceChangeEvent evt) {
        String key = evt.getKey();
        key.equals("jw.pitchoffset");
    }

    @Override
    public void playerStateChangedNew(Listener listener) {
    }

    /**
     * Registers the mixer volume action, which is carried out later on the Swing event thread.
     * Player id 1 drives mixer channel 1, and any other id drives channel 2.
     */
    private void actionVolumeFader() {
        MidiAction action = new MidiAction() {
            @Override
            public void actionPerformed(final MidiStroke midiStroke,
                    final int playerId) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        int value = midiStroke.getData2();
                        Channel channel = null;
                        if (playerId == 1)
                            channel = MixerContext.getInstance().getMixerChannel1().getChannel();
                        else
                            channel = MixerContext.getInstance().getMixerChannel2().getChannel();
                        // Scales data2 into a gain between 0 and just under 10000; for example, 64
                        // gives 5000.0 and 127 gives 9921.875.
                        double outputGainValue = value * 10000.0 / 128.0;
                        channel.setVolume(outputGainValue);

                    }
                });
            }
        };

        put(ActionNames.ACTION_MIXER_VOLUME, action);
    }

}
