/*
 * Translates MIDI strokes from a two-deck DJ controller into player, mixer and browsing actions.
 * The constructor sets the controller's value ranges, then registers actions into the inherited
 * action map, assigns the LED output strokes, and builds two Swing timers that hold the mixer
 * panel's search buttons down. Each action receives a MidiStroke and a 1-based player number. Many
 * actions post their UI work to the Swing event thread with invokeLater. Per-deck state, such as
 * pitch-bend locks, load timers and search start times, sits in arrays indexed by player number
 * minus one.
 */
package com.solvato.midi.numark.dj2go;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.numark.Numark_MidiActions;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimerTask;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.ArchiveTree;
import solvato.AudioEngine;
import solvato.AudioTrack;
import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.Listener;
import solvato.MainFrame;
import solvato.MidiAction;
import solvato.MixerPanelSwitcher;
import solvato.PlayListTable;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.PopupPosition;
import solvato.SequenceEnd;
import solvato.SoundPlayerPanel;
import solvato.WidgetRegistry;

public class ActionMap_Numark_DJ2GO extends AbstractConsoleController {

    /**
     * One Swing timer per side, index 0 for the left search button and 1 for the right;
     * createPPSearchTimers replaces this array with filled timers.
     */
    protected Timer[] pp_search    = new Timer[2];
    /**
     * Time in milliseconds of the latest search stroke for each side; the timers compare against
     * it to decide when to release the button.
     */
    long[]   pp_searchStartTime = new long[2];

    /**
     * The range fields set here are what the actions later compare against: 64 is the encoder
     * centre that splits strokes into two directions, and the jogwheel values are handed to the
     * inherited jogwheel handlers.
     */
    public ActionMap_Numark_DJ2GO(Receiver receiver, int index) {
        super(receiver, index);
        data2CenterValue = 64;
        rotaryMaxValue = 60;
        setScratchSensitivityValue(1.0);
        setJogwheelTouchable(false);
        jogwheelPitchingOffset = 5;
        calcJogwheelPitchingSpeedOffsetByTime = false;
        // Actions are registered first; initListeners then assigns the LED strokes and switches
        // the LEDs off; the search timers are built last.
        createDefaultActions();
        initListeners();
        initConsoleButtons();
        createPPSearchTimers();
    }

    protected void createDefaultActions() {
        super.createDefaultActions();
        _master();
        _changeFocus();
        _enter();
    }

    protected void initListeners(){
        // Every LED stroke uses status 144 (0x90, note on), and its note number selects one LED on
        // one deck.
        mo_p1_play             = new MidiStroke(0, 144, 59);
        mo_p2_play             = new MidiStroke(0, 144, 66);
        mo_p1_cue             = new MidiStroke(0, 144, 51);
        mo_p2_cue             = new MidiStroke(0, 144, 60);
        mo_p1_sync             = new MidiStroke(0, 144, 64);
        mo_p2_sync             = new MidiStroke(0, 144, 71);
        mo_p1_mon             = new MidiStroke(0, 144, 101);
        mo_p2_mon             = new MidiStroke(0, 144, 102);
        // Runs after the assignments above because turnOffAllLED sends to exactly these fields.
        turnOffAllLED();
        super.initListeners();
    }

    protected void createPPSearchTimers() {
        pp_search    = new Timer[2];

        // Ticks every 200 ms. Once more than 250 ms have passed since the last search stroke, it
        // releases the left button with doClick(false) and stops. Each new stroke refreshes the
        // start time, so the button stays held while the encoder keeps turning. For example, with
        // the last stroke at t=1000, a tick at 1200 sees 200 and waits, and a tick at 1400 sees
        // 400 and releases.
        pp_search[0] = new Timer(200, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if(System.currentTimeMillis() - pp_searchStartTime[0] > 250) {
                    MixerPanelSwitcher.getInstance().getLeftSearchButton().doClick(false);
                    pp_search[0].stop();
                }
            }
        });
        // With zero initial delay the first tick fires at once after restart, sees a fresh start
        // time, and does nothing.
        pp_search[0].setInitialDelay(0);

        // Same release logic as the left timer, applied to the right search button and slot 1.
        pp_search[1] = new Timer(200, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if(System.currentTimeMillis() - pp_searchStartTime[1] > 250) {
                    MixerPanelSwitcher.getInstance().getRightSearchButton().doClick(false);
                    pp_search[1].stop();
                }
            }
        });
        pp_search[1].setInitialDelay(0);
    }

    /**
     * Passes the stroke's data2 unchanged to the master volume control, on the event thread.
     */
    private void _master() {
        MidiAction action;

        action = new MidiAction() {
            public void actionPerformed(final MidiStroke stroke, int playerNumber) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        AudioEngine.getInstance().getMixer().getMaster().setValue(stroke.getData2());
                    }
                });
            }
        };
        am.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, action);
    }

    /**
     * In auto-DJ control mode, any note-on stroke is forwarded to the mixer-next action. Otherwise
     * a note-on at or above the pressed value presses the pitch-bend-up control once. Every other
     * stroke, such as a note-off or a low velocity, releases it and clears the lock.
     */
    protected void _pitchBendUp() {
        MidiAction action = new MidiAction() {
            public void actionPerformed(final MidiStroke stroke, final int playerNumber) {
                if (MidiPreferences_Numark_DJ2GO.getInstance().isControlAutoDJ()) {
                    if (stroke.getComand() == 0x90) {
                        ((MidiAction) getActionMap().get(ActionNames.ACTION_MIXER_NEXT)).actionPerformed(stroke, playerNumber);
                    }
                } else {
                    if (stroke.getComand() == 0x90 && stroke.getData2() >= data2PressedValue) {
                        if (!pitchBendLocked[playerNumber-1]) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    getSoundPlayerPanel(playerNumber).getPitchBendUpControl().press();
                                }
                            });
                            // The lock is set on the calling thread, not inside the runnable, so a
                            // repeated press that arrives before the runnable runs is still
                            // ignored.
                            pitchBendLocked[playerNumber-1] = true;
                        }
                    } else {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                getSoundPlayerPanel(playerNumber).getPitchBendUpControl().release();
                            }
                        });
                        pitchBendLocked[playerNumber-1] = false;
                    }
                }
            }
        };
        putAction(ActionNames.ACTION_SP_PITCH_BEND_UP, action);
    }

    /**
     * Mirrors _pitchBendUp. In auto-DJ mode it forwards to the auto-DJ action; otherwise it drives
     * the pitch-bend-down control and shares the same per-deck lock.
     */
    protected void _pitchBendDown() {
        MidiAction action = new MidiAction() {
            public void actionPerformed(final MidiStroke stroke, final int playerNumber) {
                if (MidiPreferences_Numark_DJ2GO.getInstance().isControlAutoDJ()) {
                    if (stroke.getComand() == 0x90) {
                        ((MidiAction) getActionMap().get(ActionNames.ACTION_MIXER_AUTODJ)).actionPerformed(stroke, playerNumber);
                    }
                } else {
                    if (stroke.getComand() == 0x90 && stroke.getData2() >= data2PressedValue) {
                        if (!pitchBendLocked[playerNumber-1]) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    getSoundPlayerPanel(playerNumber).getPitchBendDownControl().press();
                                }
                            });
                            pitchBendLocked[playerNumber-1] = true;
                        }
                    } else {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                getSoundPlayerPanel(playerNumber).getPitchBendDownControl().release();
                            }
                        });
                        pitchBendLocked[playerNumber-1] = false;
                    }
                }
            }
        };
        putAction(ActionNames.ACTION_SP_PITCH_BEND_DOWN, action);
    }

    // relative encoder: values below 64 turn forward, values from 64 up turn backward
    final int getValueFromMidiStrokeForJogwheel(MidiStroke stroke){
        final int data2 = stroke.getData2();
        // Example: data2 5 gives 5, data2 123 gives -(128-123) = -5, and data2 64 gives -64.
        int jogwheelValue = data2 < 64 ? data2 : -1 * (128 - data2);
        return jogwheelValue;
    }

    /**
     * Touches the panel, then picks one handler. Vinyl mode always scratches. Otherwise, a panel
     * that disallows pitch or is in search mode gets frame searching. Everything else, including a
     * null panel, goes to pitching.
     */
    protected void _jogwheel() {
        MidiAction action;

        action = new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                int value = getValueFromMidiStrokeForJogwheel(stroke);
                SoundPlayerPanel spp = getSoundPlayerPanel(playerNumber);
                if (spp != null)
                    spp.touch();

                if (SystemPreferences.getInstance().isVinylMode()) {
                    jogwheelForScratching(playerNumber,value);
                } else if ((spp != null) && (!spp.isPitchAllowed() || getJogwheelMode(playerNumber) == JOG_MODE_SEARCH) ) {
                    jogwheelForFrameSearching(playerNumber,value);
                } else {
                    jogwheelForPitching(playerNumber,value);
                }
                // Copies the direction left by this stroke's handler, so the next stroke can
                // compare against it.
                jogwheelLastDirection = currentJogwheelDirection;
            }
        };
        putAction(ActionNames.ACTION_SP_JOGWHEEL, action);
    }

    /**
     * The pitch-reset LED lights only when the fader is exactly at the centre value 64. The fader
     * value and the centre are then both handed to the pitch fader so it can map the MIDI range.
     */
    protected void _pitch() {
        MidiAction action;

        action = new MidiAction() {
            public void actionPerformed(final MidiStroke stroke, final int playerNumber) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        int data2 = stroke.getData2();
                        if (playerNumber == 1)
                            sendMidiOut(mo_p1_pitch_reset, data2 == data2CenterValue);
                        else
                            sendMidiOut(mo_p2_pitch_reset, data2 == data2CenterValue);
                        getSoundPlayerPanel(playerNumber).getPitchFader().setPitchFromMidiRange(data2, data2CenterValue);
                    }
                });
            }
        };

        putAction(ActionNames.ACTION_SP_PITCH_FADER, action);
    }

    /**
     * When the mixer panel is active, encoder turns hold the left or right search button down.
     * Otherwise they move the selection in the focused component. Values below 64 count as one
     * direction and values from 64 up as the other; for example, data2 3 selects the left button
     * or the next row.
     */
    protected void _changeRowInFocusedComponent() {
        MidiAction action;

        action = new MidiAction() {
            public void actionPerformed(final MidiStroke stroke, final int playerNumber) {

                MixerPanelSwitcher mps = MixerPanelSwitcher.getInstance();
                if(mps != null && mps.isPanelActive()){

                    if(stroke.getData2() < data2CenterValue) {
                        // Only the first stroke of a burst presses the button and starts the
                        // timer; later strokes just refresh the start time that keeps it held.
                        if(!pp_search[0].isRunning()) {
                            pp_search[0].restart();
                            MixerPanelSwitcher.getInstance().getLeftSearchButton().doClick(true);
                        }
                        pp_searchStartTime[0] = System.currentTimeMillis();
                    } else {
                        if(!pp_search[1].isRunning()) {
                            pp_search[1].restart();
                            MixerPanelSwitcher.getInstance().getRightSearchButton().doClick(true);
                        }
                        pp_searchStartTime[1] = System.currentTimeMillis();
                    }
                } else {
                    if(stroke.getData2() < data2CenterValue){
                        // Overwrites data2 on the caller's stroke with the maximum value before
                        // forwarding, so the row action sees a full press whatever the encoder
                        // sent.
                        stroke.setData2(data2MaxValue);
                        ((MidiAction) am.get(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT)).actionPerformed(stroke, playerNumber);
                    } else {
                        stroke.setData2(data2MaxValue);
                        ((MidiAction) am.get(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT)).actionPerformed(stroke, playerNumber);
                    }
                }
            }
        };

        putAction(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, action);
    }

    /**
     * Values above 64 move focus forward, and 64 or below move it backward; this runs on the
     * calling thread without invokeLater.
     */
    protected void _changeFocus() {
        MidiAction action;

        action = new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int playerNumber) {
                Component comp = FocusOrder.getInstance().getCurrentComponent();

                if(stroke.getData2() > data2CenterValue)
                    comp.transferFocus();
                else
                    comp.transferFocusBackward();

            }
        };

        putAction(ActionNames.ACTION_CHANGE_FOCUS, action);
    }

    /**
     * A press schedules a load 500 ms later. If the button is still held then, the load runs and
     * lastLoadClick is set. On release the timer is cancelled. When no load ran, the release
     * performs a short-press action chosen by the focused component. For example, a release at 300
     * ms takes the short-press path, while a release at 700 ms finds the load done and only clears
     * the flag.
     */
    protected void _loadSelectedFile() {
        MidiAction action;

        action = new MidiAction() {
            public void actionPerformed(final MidiStroke stroke, final int playerNumber) {
                if(stroke.getComand() == 0x90 && stroke.getData2() >= data2PressedValue) {
                    TimerTask executeLoadOfSelectedPlayListFile = new TimerTask() {public void run() {lastLoadClick[playerNumber-1] = true; loadSelectedFileFromFocusedTableIntoPlayer(playerNumber);}};

                    // Cancels any earlier pending load so repeated presses cannot stack loads.
                    if(loadSelectedPlayListFileTimer[playerNumber-1] != null) loadSelectedPlayListFileTimer[playerNumber-1].cancel();
                    loadSelectedPlayListFileTimer[playerNumber-1] = new java.util.Timer();
                    loadSelectedPlayListFileTimer[playerNumber-1].schedule(executeLoadOfSelectedPlayListFile, 500);
                }
                else {
                    loadSelectedPlayListFileTimer[playerNumber-1].cancel();
                    if(!lastLoadClick[playerNumber-1]) {
                        loadSelectedPlayListFileTimer[playerNumber-1].purge();
                        Component c = FocusOrder.getInstance().getCurrentComponent();
                        // For a file table, a short press queues the tracks in waitlist mode and
                        // otherwise removes the selection from the player's tab.
                        if (c instanceof FileTable) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    if (SystemPreferences.getInstance().isWaitlistMode()) {
                                        FileArchivePanel.getInstance().queueTracksInOrder();
                                    } else {
                                        FileArchivePanel.getInstance().removeSelectedFromTab(playerNumber);
                                    }
                                }
                            });
                        } else if (c instanceof PlayListTable) {
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    WidgetRegistry wr = WidgetRegistry.getInstance();
                                    PlayListTable list = wr.rightDeckWidget.getContents().getPlayListTable();
                                    ArrayList tracks = new ArrayList(Arrays.asList(list.getSelectedTracks()));
                                    if (tracks != null && tracks.size() > 0) {
                                        if (SystemPreferences.getInstance().isWaitlistMode()) {
                                            WidgetRegistry wlr = WidgetRegistry.getInstance();
                                            SequenceEnd waitList = wlr.leftDeckWidget.getContents().getWaitList();
                                            if (waitList != null) {
                                                waitList.addTracks(tracks);
                                                waitList.refresh();
                                            }
                                        } else {
                                            SoundPlayerPanel spp = MainFrame.getInstance().getDesktopPanel().getSoundPlayerPanel(playerNumber);
                                            if (spp != null) {
                                                spp.getPlaylist().addTracks(tracks);
                                                spp.getPlaylist().refresh();
                                            }
                                        }
                                        list.addTracks(tracks, false);
                                        list.refresh();
                                    }
                                }
                            });
                        } else {
                            // Any other focused component gets an immediate load on a short press.
                            loadSelectedFileFromFocusedTableIntoPlayer(playerNumber);
                        }
                    }
                    // Cleared on every release so the next press starts without a long-press mark.
                    lastLoadClick[playerNumber-1]=false;
                }
            }
        };

        putAction(ActionNames.ACTION_SP_LOAD_SELECTED_FILE, action);
    }

    /**
     * Player events are ignored; both listener overrides have empty bodies.
     */
    @Override
    public void playerStateChanged(PlayerEvent event) {

    }

    @Override
    public void playerStateChangedNew(Listener listener) {

    }

    /**
     * Acts only on strokes at or above the pressed value. For deck contents or a file table, the
     * first selected item is sent as a PopupPosition event carrying the item, its component and
     * its index. An archive tree opens or closes the selected group. Any other component does
     * nothing.
     */
    protected void _enter(){
        MidiAction action = new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int deckindex) {
                if (stroke.getData2() >= data2PressedValue) {
                    Component c = FocusOrder.getInstance().getCurrentComponent();


                    if (c instanceof DeckContents) {
                        // Only the first selected item is used. An empty selection or a null
                        // entry in that position means nothing is dispatched.
                        CuePointSource[] samples = ((DeckContents) c).getSelectedSamples();
                        CuePointSource surce = samples.length == 0 ? null : samples[0];

                        if (surce != null) {
                            PlayerEvent event = new PlayerEvent(24,

                                    new PopupPosition(surce, (DeckContents) c, ((DeckContents) c).getIndexOf(surce)));

                            PlayerEventDispatcher.getInstance().dispatch(event);
                        }
                    } else if (c instanceof FileTable) {
                        // As with samples, an empty selection or a null first entry dispatches
                        // nothing.
                        AudioTrack[] tracks = ((FileTable) c).getSelectedTracks();
                        AudioTrack track = tracks.length == 0 ? null : tracks[0];

                        if (track != null) {
                            PlayerEvent event = new PlayerEvent(24,

                                    new PopupPosition(track, (FileTable) c, ((FileTable) c).getIndexOf(track)));

                            PlayerEventDispatcher.getInstance().dispatch(event);
                        }
                    } else if (c instanceof ArchiveTree) {
                        openOrCloseSelectedFileArchiveGroup();
                    }
                }
            }
        };
       putAction(Numark_MidiActions.ACTION_ENTER,action);
    }

    /**
     * Sends "off" to the eight play, cue, sync and monitor LEDs; the pitch-reset strokes used by
     * _pitch are not part of this set.
     */
    @Override
    public void turnOffAllLED(){
        sendMidiOut(mo_p1_play, false);
        sendMidiOut(mo_p2_play, false);
        sendMidiOut(mo_p1_cue, false);
        sendMidiOut(mo_p2_cue, false);
        sendMidiOut(mo_p1_sync, false);
        sendMidiOut(mo_p2_sync, false);
        sendMidiOut(mo_p1_mon, false);
        sendMidiOut(mo_p2_mon, false);
    }

}
