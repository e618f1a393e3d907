/*
 * Binds a two-deck MIDI console to the sound players by registering a MidiAction for each
 * Zomo_MidiActions constant, and drives the console's LEDs by sending MidiStrokes through
 * sendMidiOut. Incoming strokes reach the actions with a player id of 1 or 2. Most of these
 * actions drop strokes whose data2 is below an inherited threshold. The cue actions read and write
 * cue times in CueRegistry and dispatch PlayerEvents, and playerStateChanged turns events of type
 * 0 and 11 back into cue LED updates. Play-button state changes are mirrored to the play and pause
 * LEDs, and the constructor runs the whole setup in a fixed order.
 */
package com.solvato.midi.zomo.mc1000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.zomo.Zomo_MidiActions;

import java.awt.Component;
import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import solvato.ActionNames;
import solvato.AbstractConsoleController;
import solvato.AppContext;
import solvato.ArchiveTree;
import solvato.AudioTrack;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.CueRegistry;
import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.Listener;
import solvato.MidiAction;
import solvato.ObservableButtonDevice;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.PlayerListener;
import solvato.PopupPosition;
import solvato.SoundPlayerPanel;

public class ActionMap_Zomo_MC1000 extends AbstractConsoleController implements PlayerListener
{
    /**
     * Output strokes for the cue LEDs, one pair per player: refreshCuePointLED sends the cuePoint2
     * stroke for cue number 1 and the cuePoint3 stroke for cue number 2.
     */
    private MidiStroke mo_p1_cuePoint2 = new MidiStroke(1,0, 144, 2);
    private MidiStroke mo_p1_cuePoint3 = new MidiStroke(1,0, 144, 3);
    private MidiStroke mo_p2_cuePoint2 = new MidiStroke(2,1, 144, 66);
    private MidiStroke mo_p2_cuePoint3 = new MidiStroke(2,1, 144, 67);
    /**
     * Per-player counter for _changeLoopRange, keyed by player id. The map is raw and its values
     * are read back with an Integer cast, so only Integer values may be stored.
     */
    HashMap loopRangeClickCountMap = new HashMap();
    public ActionMap_Zomo_MC1000(Receiver outReceiver,int channelOffset)
    {
        super(outReceiver,channelOffset);
        // Seeding both players with 1 makes the first loop-range event of each player act. Only
        // players 1 and 2 get an entry, and _changeLoopRange unboxes the value it reads, so it
        // expects one of these ids.
        loopRangeClickCountMap.put(1,1);
        loopRangeClickCountMap.put(2,1);

        // The counter map is filled before this point because _changeLoopRange, registered here,
        // reads it as soon as an event arrives.
        createDefaultActions();
        initListeners();
        initConsoleButtons();
        initLED();
    }

    protected void createDefaultActions()
    {
        // The inherited actions are registered first. _changeLoopRange looks up the increase and
        // decrease actions only when an event arrives, so the order of the registrations below
        // does not affect that lookup.
        super.createDefaultActions();
        _changeLoopRange();
        _setLoopRangeIncrease();
        _setLoopRangeDecrease();
        _knob();
        _cuePoint();
    }
    private void initLED()
    {
        resetPlayButtonLED(1);
        resetPlayButtonLED(2);
    }
    /**
     * Switches off the play and pause LEDs of one deck. The values 16 and 14 match the last values
     * of the pause and play strokes set in initListeners, and the leading 0 or 1 picks the player.
     * Any id other than 1 or 2 sends nothing.
     */
    private void resetPlayButtonLED(int playerId)
    {
        if(playerId == 1)
        {
            sendMidiOut(new MidiStroke(0, 144, 16), false);
            sendMidiOut(new MidiStroke(0, 144, 14), false);
        }
        else if(playerId == 2)
        {
            sendMidiOut(new MidiStroke(1, 144, 16), false);
            sendMidiOut(new MidiStroke(1, 144, 14), false);
        }
    }
    /**
     * Only cue numbers 1 and 2 are checked. A cue time above zero lights its LED, and zero or a
     * negative time turns it off. For example, cue 1 at 8000 and cue 2 at -1 on player 1 sends
     * mo_p1_cuePoint2 on and mo_p1_cuePoint3 off.
     */
    private void refreshCueLED(int playerId,AudioTrack track )
    {
        if(track==null) return;
        for(int cueNumber=1; cueNumber<3; cueNumber++)
        {
            long time = track.getCuePoint(cueNumber);
            refreshCuePointLED(cueNumber,playerId,time > 0);
        }
    }
    /**
     * Cue numbers sit one below the stroke names: cue number 1 drives the cuePoint2 stroke and cue
     * number 2 the cuePoint3 stroke, in line with the LOAD_CUE_2 and LOAD_CUE_3 actions, which
     * pass 1 and 2. Any other cue number or player id sends nothing.
     */
    private void refreshCuePointLED(int cueNumber,int playerId,boolean on)
    {
         switch(cueNumber)
        {
            case 1:
                if(playerId == 1)
                {
                    sendMidiOut(mo_p1_cuePoint2,on);
                }
                else if(playerId == 2)
                {
                    sendMidiOut(mo_p2_cuePoint2,on);
                }
               break;
             case 2:
                if(playerId == 1)
                {
                    sendMidiOut(mo_p1_cuePoint3,on);
                }
                else if(playerId == 2)
                {
                    sendMidiOut(mo_p2_cuePoint3,on);
                }
               break;
       }
    }
    /**
     * The stroke fields are assigned before super.initListeners() runs, so anything that method
     * reads from them already holds this controller's values.
     */
    protected void initListeners()
    {
        mo_p1_play = new MidiStroke(1,0, 144, 14,127);
        mo_p2_play = new MidiStroke(2,1, 144, 14,127);
        mo_p1_pause = new MidiStroke(1,0, 144, 16);
        mo_p2_pause = new MidiStroke(2,1, 144, 16);
        mo_p1_cue = new MidiStroke(1,0, 144, 1);
        mo_p2_cue = new MidiStroke(2,1, 144, 65);
        mo_p1_flanger_onoff = new MidiStroke(0, 144, 4);
        mo_p1_cutoff_onoff = new MidiStroke(0, 144, 5);
        mo_p1_resonance_onoff = new MidiStroke(0, 144, 6);
        mo_p2_flanger_onoff = new MidiStroke(1, 144, 4);
        mo_p2_cutoff_onoff = new MidiStroke(1, 144, 5);
        mo_p2_resonance_onoff = new MidiStroke(1, 144, 6);

        mo_killEQHigh1 = new MidiStroke(0, 144, 67);
        mo_killEQMid1  = new MidiStroke(0, 144, 68);
        mo_killEQLow1  = new MidiStroke(0, 144, 69);

        mo_killEQHigh2 = new MidiStroke(1, 144, 67);
        mo_killEQMid2  = new MidiStroke(1, 144, 68);
        mo_killEQLow2  = new MidiStroke(1, 144, 69);

        mo_p1_sync = new MidiStroke(0, 144, 15);
        mo_p2_sync = new MidiStroke(1, 144, 15);

        super.initListeners();
        SoundPlayerPanel soundPlayerPanel1 = getSoundPlayerPanel1();
        SoundPlayerPanel soundPlayerPanel2 = getSoundPlayerPanel2();

        // The superclass's play-button listeners are removed from the current buttons before
        // b_play1 and b_play2 are replaced by the panels' play buttons. The new buttons then get
        // the combined play/pause listeners below.
        b_play1.removeObservableButtonListener(p1_playButtonListener);
        b_play2.removeObservableButtonListener(p2_playButtonListener);

        b_play1 = soundPlayerPanel1.getPlayButton();
        if(mo_p1_play != null || mo_p1_pause != null) // Play/Pause combined buttons
        {
            b_play1.addObservableButtonListener(new ButtonModeListener()
            {
                public void buttonModeChanged(ObservableButtonDevice b, ButtonState state)
                {
                    // Maps button state to the two LEDs: ON lights play only, OFF clears both, and
                    // PAUSE lights both play and pause. Other states send nothing.
                    if(state.equals(ButtonState.STATE_ON))
                    {
                        sendMidiOut(mo_p1_pause,false);
                        sendMidiOut(mo_p1_play,true);
                    }
                    else if(state.equals(ButtonState.STATE_OFF))
                    {
                        sendMidiOut(mo_p1_pause,false);
                        sendMidiOut(mo_p1_play,false);
                    }
                    else if(state.equals(ButtonState.STATE_PAUSE))
                    {
                        sendMidiOut(mo_p1_play,true);
                        sendMidiOut(mo_p1_pause,true);
                    }
                }
            });
        }
        b_play2 = soundPlayerPanel2.getPlayButton();
        if(mo_p2_play != null || mo_p2_pause != null) // Play/Pause combined buttons
        {
            b_play2.addObservableButtonListener(new ButtonModeListener()
            {
                public void buttonModeChanged(ObservableButtonDevice b, ButtonState state)
                {
                    // Same state-to-LED mapping as for player 1, using the player 2 strokes.
                    if(state.equals(ButtonState.STATE_ON))
                    {
                        sendMidiOut(mo_p2_pause,false);
                        sendMidiOut(mo_p2_play,true);
                    }
                    else if(state.equals(ButtonState.STATE_OFF))
                    {
                        sendMidiOut(mo_p2_pause,false);
                        sendMidiOut(mo_p2_play,false);
                    }
                    else if(state.equals(ButtonState.STATE_PAUSE))
                    {
                        sendMidiOut(mo_p2_play,true);
                        sendMidiOut(mo_p2_pause,true);
                    }
                }
            });
        }
    }
    // Midi Actions
    ///////////////////////////////////////////////////////////////////
    protected void _changeLoopRange()
    {
        put(Zomo_MidiActions.ACTION_SP_CHANGE_LOOP_RANGE, new MidiAction()
        {
            public void actionPerformed(final MidiStroke stroke, final int playerId)
            {
                 // The work is posted to the Swing event thread, so the counter update and the
                 // forwarded actions run there rather than on the caller's thread.
                 SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        int data2 = stroke.getData2();
                                        int loopRangeClickCount = (Integer)loopRangeClickCountMap.get(playerId);
                                        // only every second event changes the loop range
                                        if(loopRangeClickCount<=0)
                                        {
                                            loopRangeClickCount++;
                                            loopRangeClickCountMap.put(playerId,loopRangeClickCount);
                                        }
                                        else
                                        {
                                            // Trace from the seeded 1: event one finds 1, resets
                                            // it to 0 and acts; event two finds 0 and only counts
                                            // up to 1; event three acts again. Direction comes
                                            // from comparing data2 with 64: above increases and
                                            // below decreases. At exactly 64 nothing is forwarded,
                                            // but the counter is still reset.
                                            loopRangeClickCountMap.put(playerId,0);
                                            if(data2 > 64)
                                            {
                                                // The stroke is rewritten to 127 before forwarding,
                                                // so the increase and decrease actions see a full
                                                // value whatever the knob sent. This also changes
                                                // the caller's stroke object.
                                                stroke.setData2(127);
                                                ((MidiAction)getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE)).actionPerformed(stroke,playerId);;
                                            }
                                            else if(data2 < 64) {
                                                stroke.setData2(127);
                                                ((MidiAction)getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE)).actionPerformed(stroke,playerId);;
                                            }
                                        }
                                    }
                                 });

            }
        });
    }
    protected void _knob()
    {
        put(Zomo_MidiActions.ACTION_KNOB, new MidiAction()
        {
            public void actionPerformed(final MidiStroke stroke,final int playerId)
            {
                if(stroke.getData2()<data2PressedValue) return;
                solvato.FocusOrder focusOrderInstance = solvato.FocusOrder.getInstance();
                Component comp = focusOrderInstance.getCurrentComponent();
                // The three type checks are separate ifs rather than else-ifs, so a component
                // matching more than one type would run each matching branch.
                if(comp instanceof solvato.DeckContents)
                {
                    solvato.DeckContents archiveTree = (solvato.DeckContents)comp;
                    // Only the first selected item is used, and an empty selection does nothing.
                    CuePointSource[] samples = archiveTree.getSelectedSamples();
                    CuePointSource cuePointSource = samples.length == 0 ? null : samples[0];
                    if(cuePointSource != null) {
                        // Event type 24 carries a PopupPosition built from the selected sample,
                        // the tree and the sample's index. The file table branch below uses the
                        // same type with a popup location instead.
                        PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(24, new solvato.PopupPosition(cuePointSource, archiveTree, archiveTree.getIndexOf(cuePointSource))));
                    }
                }
                if(comp instanceof solvato.FileTable)
                 {
                     solvato.FileTable fileTable = (solvato.FileTable)comp;
                     AudioTrack[] tracks = fileTable.getSelectedTracks();
                     // As in the deck branch, only the first selected track counts and an empty
                     // selection dispatches nothing.
                     AudioTrack track = tracks.length == 0 ? null : tracks[0];
                     if(track != null) {
                     PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(24, new solvato.PopupPosition(track, fileTable, fileTable.getPopupLocation(track))));
                     }
                 }
               if(comp instanceof ArchiveTree)
                {
                    openOrCloseSelectedFileArchiveGroup();
                }
            }
        });
    }
    /**
     * Clears one cue by setting both the panel's cue position and the registry entry to -1, which
     * the above-zero test in _loadOrSaveCuePoint treats as empty. An event of type 11, which
     * playerStateChanged answers by refreshing the cue LEDs, is dispatched only when setCuePoint
     * returns true. Without a loaded sample nothing changes.
     */
    final void _deleteCuePoint(int playerId,int cueNumber)
    {
        SoundPlayerPanel panel = getSoundPlayerPanel(playerId);
        CuePointSource sample = panel.getSample();
        if(sample==null) return;
        panel.setCuePosition(-1L);
        if (CueRegistry.getInstance().setCuePoint(sample, cueNumber, -1L))
        {
            PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(panel, 11, sample));
        }

    }
    /**
     * Switches between recall and store. A stored time above zero jumps there and starts playback
     * if the panel is stopped; a missing, zero or negative time stores the current position under
     * that cue number. For example, with the map {1=12000}, cue 1 jumps to 12000 and cue 2 is
     * stored. Map values are cast to Long, and a missing sample or null map does nothing.
     */
    final void _loadOrSaveCuePoint(int playerId,int cueNumber)
    {
        SoundPlayerPanel panel = getSoundPlayerPanel(playerId);

        CuePointSource sample = panel.getSample();
        if(sample==null) return;
        HashMap map=CueRegistry.getInstance().getCuePoints(sample);
        if(map == null) return;
        if(map.get(cueNumber) != null && ((Long)map.get(cueNumber) > 0))
        {
            panel.jumpToCuePoint(cueNumber);
            if (!panel.isPlaying())
            {
                panel.getPlayButton().doClick(0);
            }
        }
        else
        {
            getSoundPlayerPanel(playerId).storeCuePoint(cueNumber);
        }
    }
    protected void _cuePoint()
    {
        // LOAD_CUE_1 and DELETE_CUE_1 behave the same and check no data2 threshold, so every
        // stroke they receive clicks the cue button: once if it is inactive, twice if it is
        // already active.
        am.put(Zomo_MidiActions.ACTION_SP_LOAD_CUE_1, new MidiAction()
        {
            public void actionPerformed(MidiStroke stroke,int playerId)
            {
                SoundPlayerPanel panel = AppContext.getInstance().getSoundPlayerPanel(playerId);
                if(panel == null) return;
                if(panel.isCueButtonActive())
                    panel.getCueButton().doClick();
                panel.getCueButton().doClick();
            }
        });
        am.put(Zomo_MidiActions.ACTION_SP_LOAD_CUE_2, new MidiAction()
        {
            public void actionPerformed(MidiStroke stroke,int playerId)
            {
                // LOAD_CUE_2 and LOAD_CUE_3 pass cue numbers 1 and 2, one below the number in the
                // action name. Strokes below data2CenterValue are ignored.
                if(stroke.getData2()<data2CenterValue) return;
                _loadOrSaveCuePoint(playerId,1);
            }
        });
        am.put(Zomo_MidiActions.ACTION_SP_LOAD_CUE_3, new MidiAction()
        {
            public void actionPerformed(MidiStroke stroke,int playerId)
            {
                if(stroke.getData2()<data2CenterValue) return;
                _loadOrSaveCuePoint(playerId,2);
            }
        });
        am.put(Zomo_MidiActions.ACTION_SP_DELETE_CUE_1, new MidiAction()
        {
            public void actionPerformed(MidiStroke stroke,int playerId)
            {
                SoundPlayerPanel panel = AppContext.getInstance().getSoundPlayerPanel(playerId);
                if(panel == null) return;
                if(panel.isCueButtonActive())
                    panel.getCueButton().doClick();
                panel.getCueButton().doClick();
            }
        });
        am.put(Zomo_MidiActions.ACTION_SP_DELETE_CUE_2, new MidiAction()
        {
            public void actionPerformed(MidiStroke stroke,int playerId)
            {
                if(stroke.getData2()<data2CenterValue) return;
                // DELETE_CUE_2 and DELETE_CUE_3 clear cue numbers 1 and 2, the same cues the
                // matching load actions recall.
                _deleteCuePoint(playerId, 1);
            }
        });
        am.put(Zomo_MidiActions.ACTION_SP_DELETE_CUE_3, new MidiAction()
        {
            public void actionPerformed(MidiStroke stroke,int playerId)
            {
                if(stroke.getData2()<data2CenterValue) return;
                _deleteCuePoint(playerId, 2);
            }
        });
    }
    /**
     * Events without a player panel are ignored. Types 0 and 11 both refresh the cue LEDs from the
     * event's sample, and type 11 is the type _deleteCuePoint dispatches. Returning in case 11
     * instead of breaking has the same effect because nothing follows the switch. Every other
     * event type is ignored.
     */
    public void playerStateChanged(PlayerEvent event)
    {
        SoundPlayerPanel player = event.playlist;
        if (player == null) return;
        int playerId = player.getPlayerId() ;
        AudioTrack audioTrack;
        switch(event.eventType)
        {
            case 0:
                refreshCueLED(playerId,event.sample);
                break;
            case 11:
                audioTrack = event.sample;
                refreshCueLED(playerId,audioTrack);
                return;
        }
    }

    /**
     * Has no body, so these notifications change nothing here.
     */
    @Override
    public void playerStateChangedNew(Listener listener) {

    }
}
