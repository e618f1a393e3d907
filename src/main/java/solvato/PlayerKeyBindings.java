/*
 * Builds one Swing ActionMap of keyboard actions for player deck 1 or 2 and hands it to
 * components. The constructor does all the work: it fetches the player's mixer channel from
 * MixerContext, creates one action object per control, passes itself to most of them, and
 * registers each under that player's P1 or P2 key from ActionBinding. For player 1 it also adds
 * the general GUI, crossfader and sampler actions. FeatureFlags and the tray check decide at
 * construction whether some groups are added at all. installInto puts the finished map on a
 * component, and getDeck resolves the player's SoundPlayerPanel through MainFrame on first call.
 */
package solvato;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;

/**
 * Keyboard actions of one player deck. The bindings for player 1 also carry
 * the general GUI actions.
 */
public final class PlayerKeyBindings
{

    /**
     * the action map for the KeyBindings
     */
    ActionMap actionMap;
    boolean flagB = false;
    /**
     * the player this keybinding is for (1 or 2)
     */
    int player;
    boolean flagD = false;
    boolean flagE = false;
    boolean flagF;
    boolean flagG;
    boolean flagH;
    boolean flagI = false;
    boolean flagJ = false;
    boolean flagK = false;
    boolean flagL = false;
    /**
     * Java starts these held-key fields as false; because the action classes are in this package
     * and get this object, they can read and change them.
     */
    boolean playerHeld, muteHeld, killHighHeld, killMidHeld, killLowHeld;
    /**
     * the mixer channel of this player
     */
    MixerChannel mixerChannel;
    /**
     * the deck of this player, looked up on first use
     */
    private SoundPlayerPanel deck;

    /**
     * constructor for a PlayerKeyBindings object
     * @param player the number of the player this keybinding is for (1 or 2)
     */
    public PlayerKeyBindings(int player)
    {
        // Stored before any action is built, since every switch below and getDeck branch on this
        // field rather than on the parameter.
        this.player = player;
        // A new map with no parent, so a lookup through it finds only the keys registered in this
        // constructor.
        this.actionMap = new ActionMap();

        // Only 1 selects the player 1 channel; any other number, including 0 or 3, gets the player
        // 2 channel.
        if (player == 1)
        {
            // The channel is fetched once, at construction. MixerContext must already hold both
            // player channels, because the volume and EQ actions below take their value objects
            // from this channel immediately.
            this.mixerChannel = MixerContext.getInstance().getPlayer1Channel();
        } else
        {
            // If MixerContext returns null here, the volume and EQ blocks further down fail with a
            // NullPointerException when they ask this channel for its values.
            this.mixerChannel = MixerContext.getInstance().getPlayer2Channel();
        }

        ////////////////
        // ACTION_PX_PLAY
        ////////////////
        Action playAction = new PlayAction(this);

        // No default branch: for a player number other than 1 or 2, this switch and each like it
        // below registers nothing, although the channel above and the ternaries further down still
        // fall back to player 2.
        switch (this.player)
        {
            case 1:
                // The P1 and P2 keys differ, so both players' maps can sit side by side without
                // one player's key reaching the other deck.
                putAction(ActionBinding.ACTION_P1_PLAY.actionKey, playAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_PLAY.actionKey, playAction);
                break;
        }

        ////////////////
        // ACTION_PX_CUE
        ////////////////
        Action cueAction = new ClickCueAction(this);

        // Same action class for both players; which deck it acts on comes from the
        // PlayerKeyBindings passed in, not from the key.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_CUE.actionKey, cueAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_CUE.actionKey, cueAction);
                break;
        }

        ////////////////
        // ACTION_PX_CUE_PRESSED / RELEASED
        ////////////////
        Action cuePressedAction = new CuePressedAction(this);
        // Press and release are two objects under two keys, so a bound key-down and the matching
        // key-up can reach different code.
        Action cueReleasedAction = new CueReleasedAction(this);

        switch (this.player)
        {
            // Both halves of the pair are registered together; registering only the pressed key
            // would leave nothing bound to the release.
            case 1:
                putAction(ActionBinding.ACTION_P1_CUE_PRESSED.actionKey, cuePressedAction);
                putAction(ActionBinding.ACTION_P1_CUE_RELEASED.actionKey, cueReleasedAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_CUE_PRESSED.actionKey, cuePressedAction);
                putAction(ActionBinding.ACTION_P2_CUE_RELEASED.actionKey, cueReleasedAction);
                break;
        }

        ////////////////
        // ACTION_PX_TRACK_FORWARD
        ////////////////
        Action trackForwardAction = new TrackForwardAction(this);

        // Built once per instance, so player 1 and player 2 each own a separate
        // TrackForwardAction.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_TRACK_FORWARD.actionKey, trackForwardAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_TRACK_FORWARD.actionKey, trackForwardAction);
                break;
        }

        ////////////////
        // ACTION_PX_LOOP
        ////////////////
        Action loopAction = new LoopBeatAction(this);

        ////////////////
        // ACTION_PX_LOOP_IN
        ////////////////
        Action loopInAction = new LoopInAction(this);

        ////////////////
        // ACTION_PX_LOOP_OUT
        ////////////////
        Action loopOutAction = new LoopOutAction(this);

        ////////////////
        // ACTION_PX_LOOP_BEAT_LEFT
        ////////////////
        Action loopBeatLeftAction = new LoopBeatLeftAction(this);

        ////////////////
        // ACTION_PX_LOOP_BEAT_RIGHT
        ////////////////
        Action loopBeatRightAction = new ClickLoopAction(this);

        // mapping
        switch (player)
        {
            // This switch reads the constructor parameter instead of this.player; they hold the
            // same value because the field is set first.
            case 1:
                putAction(ActionBinding.ACTION_P1_LOOP_BEAT.actionKey, loopAction);
                putAction(ActionBinding.ACTION_P1_LOOP_BEAT_LEFT.actionKey, loopBeatLeftAction);
                // The LOOP_BEAT_RIGHT key gets the ClickLoopAction object built above, while
                // LOOP_BEAT_LEFT gets LoopBeatLeftAction.
                putAction(ActionBinding.ACTION_P1_LOOP_BEAT_RIGHT.actionKey, loopBeatRightAction);
                putAction(ActionBinding.ACTION_P1_LOOP_IN.actionKey, loopInAction);
                putAction(ActionBinding.ACTION_P1_LOOP_OUT.actionKey, loopOutAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_LOOP_BEAT.actionKey, loopAction);
                putAction(ActionBinding.ACTION_P2_LOOP_BEAT_LEFT.actionKey, loopBeatLeftAction);
                putAction(ActionBinding.ACTION_P2_LOOP_BEAT_RIGHT.actionKey, loopBeatRightAction);
                putAction(ActionBinding.ACTION_P2_LOOP_IN.actionKey, loopInAction);
                putAction(ActionBinding.ACTION_P2_LOOP_OUT.actionKey, loopOutAction);
                break;
        }

        ////////////////
        // ACTION_PX_TRACK_BACKWARD
        ////////////////
        Action trackBackwardAction = new TrackBackwardAction(this);

        // Track backward follows the same one-key-per-player pattern as track forward.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_TRACK_BACKWARD.actionKey, trackBackwardAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_TRACK_BACKWARD.actionKey, trackBackwardAction);
                break;
        }

        ////////////////
        // ACTION_PX_LOAD
        ////////////////
        Action loadAction = new LoadSelectedAction(this);

        // Each player's map gets its own LoadSelectedAction, tied to this instance.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_LOAD_SELECTED_TRACK.actionKey, loadAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_LOAD_SELECTED_TRACK.actionKey, loadAction);
                break;
        }

        ////////////////
        // ACTION_ADD_TO_WAITLIST
        ////////////////
        Action addToWaitListAction = new QueueSelectedAction(this);
        // The waitlist key is the same for both players, so each map holds its own
        // QueueSelectedAction under that shared key.
        putAction(ActionBinding.ACTION_ADD_TO_WAITLIST.actionKey, addToWaitListAction);

        ////////////////
        // ACTION_PX_ADD_TO_PLAYLIST
        ////////////////
        Action addToPlaylistAction = new AddToPlaylistAction(this);

        // Playlist adding uses separate P1 and P2 keys, unlike the waitlist above.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_ADD_TO_PLAYLIST.actionKey, addToPlaylistAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_ADD_TO_PLAYLIST.actionKey, addToPlaylistAction);
                break;
        }

        ////////////////
        // ACTION_PX_SEARCH_FORWARD
        ////////////////
        Action searchForwardAction = new SearchForwardAction(this);

        // Search forward and backward are registered in separate switches but with the same
        // per-player key pattern.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_SEARCH_FORWARD.actionKey, searchForwardAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_SEARCH_FORWARD.actionKey, searchForwardAction);
                break;
        }

        ////////////////
        // ACTION_PX_SEARCH_BACKWARD
        ////////////////
        Action searchBackwardAction = new SearchBackwardAction(this);

        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_SEARCH_BACKWARD.actionKey, searchBackwardAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_SEARCH_BACKWARD.actionKey, searchBackwardAction);
                break;
        }

        ////////////////
        // ACTION_PX_PITCHBEND_UP_PRESSED
        ////////////////
        Action pitchBendUpPressedAction = new PitchBendUpPressedAction(this);
        // Pitch bend up is a press and release pair, like cue, so the release can end what the
        // press started.
        Action pitchBendUpReleasedAction = new PitchBendUpReleasedAction(this);

        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_PITCHBEND_UP_PRESSED.actionKey, pitchBendUpPressedAction);
                putAction(ActionBinding.ACTION_P1_PITCHBEND_UP_RELEASED.actionKey, pitchBendUpReleasedAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_PITCHBEND_UP_PRESSED.actionKey, pitchBendUpPressedAction);
                putAction(ActionBinding.ACTION_P2_PITCHBEND_UP_RELEASED.actionKey, pitchBendUpReleasedAction);
                break;
        }

        ////////////////
        // ACTION_PX_PITCHBEND_DOWN_PRESSED
        ////////////////
        Action pitchBendDownPressedAction = new PitchBendDownPressedAction(this);
        // Pitch bend down mirrors pitch bend up, with its own pressed and released keys.
        Action pitchBendDownReleasedAction = new PitchBendDownReleasedAction(this);

        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_PITCHBEND_DOWN_PRESSED.actionKey, pitchBendDownPressedAction);
                putAction(ActionBinding.ACTION_P1_PITCHBEND_DOWN_RELEASED.actionKey, pitchBendDownReleasedAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_PITCHBEND_DOWN_PRESSED.actionKey, pitchBendDownPressedAction);
                putAction(ActionBinding.ACTION_P2_PITCHBEND_DOWN_RELEASED.actionKey, pitchBendDownReleasedAction);
                break;
        }

        ////////////////
        // ACTION_PX_PITCHVALUE_UP
        ////////////////
        /* ACTION_PITCHVALUE_UP */ 
        Action pitchValueUpAction = new ClickPitchUpAction(this);
        /* ACTION_PITCHVALUE_DOWN */ 
        Action pitchValueDownAction = new ClickPitchDownAction(this);

        // Pitch value up and down are single actions with no release half, so each binding fires
        // once per event.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_PITCHVALUE_UP.actionKey, pitchValueUpAction);
                putAction(ActionBinding.ACTION_P1_PITCHVALUE_DOWN.actionKey, pitchValueDownAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_PITCHVALUE_UP.actionKey, pitchValueUpAction);
                putAction(ActionBinding.ACTION_P2_PITCHVALUE_DOWN.actionKey, pitchValueDownAction);
                break;
        }

        ////////////////
        // ACTION_PX_PITCH_RESET
        ////////////////
        Action pitchResetAction = new PitchResetAction(this);

        // One reset key per player; the reset action works through this instance like the pitch
        // actions.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_PITCH_RESET.actionKey, pitchResetAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_PITCH_RESET.actionKey, pitchResetAction);
                break;
        }

        ////////////////
        // ACTION_PX(1|2)_FRAMESEARCH_(+|-)
        ////////////////
        Action frameSeachForwardAction = new FrameSearchForwardAction(this);
        // Frame search forward and backward are built together and registered as a pair in the
        // switch below.
        Action frameSeachBackwardAction = new FrameSearchBackwardAction(this);

        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_FRAMESEARCH_FORWARD.actionKey, frameSeachForwardAction);
                putAction(ActionBinding.ACTION_P1_FRAMESEARCH_BACKWARD.actionKey, frameSeachBackwardAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_FRAMESEARCH_FORWARD.actionKey, frameSeachForwardAction);
                putAction(ActionBinding.ACTION_P2_FRAMESEARCH_BACKWARD.actionKey, frameSeachBackwardAction);
                break;
        }

        ////////////////
        // ACTION_PX_MUTE_ON
        ////////////////
        Action muteOnAction = new PressMuteAction(this);
        // Mute is split into an on action and an off action, so the bound on and off events are
        // handled by different objects.
        Action muteOffAction = new ReleaseMuteAction(this);

        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_MUTE_ON.actionKey, muteOnAction);
                putAction(ActionBinding.ACTION_P1_MUTE_OFF.actionKey, muteOffAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_MUTE_ON.actionKey, muteOnAction);
                putAction(ActionBinding.ACTION_P2_MUTE_OFF.actionKey, muteOffAction);
                break;
        }

        ////////////////
        // ACTION_TOV_*
        ////////////////
        Action touchOverviewPressed = new TouchOverviewPressedAction(this);
        Action touchOverviewReleased = new TouchOverviewReleasedAction(this);

        // Both branches are identical: the overview-touch keys have no player prefix, so each
        // player's map carries its own pair under the same two keys.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_TOV_PRESSED.actionKey, touchOverviewPressed);
                putAction(ActionBinding.ACTION_TOV_RELEASED.actionKey, touchOverviewReleased);
                break;
            case 2:
                putAction(ActionBinding.ACTION_TOV_PRESSED.actionKey, touchOverviewPressed);
                putAction(ActionBinding.ACTION_TOV_RELEASED.actionKey, touchOverviewReleased);
                break;
        }

        ////////////////
        // ACTION_SEARCH_FILEARCHIVE
        ////////////////
        Action searchFileArchiveAction = new SearchFileArchiveAction(this);
        // Registered for every player number, outside any switch, under one shared key.
        putAction(ActionBinding.ACTION_SEARCH_FILEARCHIVE.actionKey, searchFileArchiveAction);

        ////////////////
        // ACTION_PX_MIXERSTRIP
        ////////////////
        Action mixerStripVolume1 = new AdjustValueAction(this.mixerChannel.getVolume(), true);
        // Both volume actions wrap the same value object from this channel; the one built with
        // true goes to the UP key and the one built with false to the DOWN key.
        Action mixerStripVolume2 = new AdjustValueAction(this.mixerChannel.getVolume(), false);
        
        // The channel and its volume object were already fixed at construction, so later changes
        // to MixerContext do not reach these actions.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_VOLUME_UP.actionKey, mixerStripVolume1);
                putAction(ActionBinding.ACTION_P1_VOLUME_DOWN.actionKey, mixerStripVolume2);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_VOLUME_UP.actionKey, mixerStripVolume1);
                putAction(ActionBinding.ACTION_P2_VOLUME_DOWN.actionKey, mixerStripVolume2);
                break;
        }

        ////////////////
        // ACTION_PX_EQ
        ////////////////
        /* values-only */
        Action eqLowUpAction = new AdjustValueAction(this.mixerChannel.getEqLow(), true);
        // Each EQ band follows the volume pattern: one value object from the channel, wrapped
        // twice, true for UP and false for DOWN.
        Action eqLowDownAction = new AdjustValueAction(this.mixerChannel.getEqLow(), false);
        Action eqMidUpAction = new AdjustValueAction(this.mixerChannel.getEqMid(), true);
        Action eqMidDownAction = new AdjustValueAction(this.mixerChannel.getEqMid(), false);
        Action eqHighUpAction = new AdjustValueAction(this.mixerChannel.getEqHigh(), true);
        Action eqHighDownAction = new AdjustValueAction(this.mixerChannel.getEqHigh(), false);

        // Six EQ keys per player, two for each band, in low, mid, high order.
        switch (this.player)
        {

            case 1:
                putAction(ActionBinding.ACTION_P1_EQ_LOW_UP.actionKey, eqLowUpAction);
                putAction(ActionBinding.ACTION_P1_EQ_LOW_DOWN.actionKey, eqLowDownAction);
                putAction(ActionBinding.ACTION_P1_EQ_MID_UP.actionKey, eqMidUpAction);
                putAction(ActionBinding.ACTION_P1_EQ_MID_DOWN.actionKey, eqMidDownAction);
                putAction(ActionBinding.ACTION_P1_EQ_HIGH_UP.actionKey, eqHighUpAction);
                putAction(ActionBinding.ACTION_P1_EQ_HIGH_DOWN.actionKey, eqHighDownAction);
                break;

            case 2:
                putAction(ActionBinding.ACTION_P2_EQ_LOW_UP.actionKey, eqLowUpAction);
                putAction(ActionBinding.ACTION_P2_EQ_LOW_DOWN.actionKey, eqLowDownAction);
                putAction(ActionBinding.ACTION_P2_EQ_MID_UP.actionKey, eqMidUpAction);
                putAction(ActionBinding.ACTION_P2_EQ_MID_DOWN.actionKey, eqMidDownAction);
                putAction(ActionBinding.ACTION_P2_EQ_HIGH_UP.actionKey, eqHighUpAction);
                putAction(ActionBinding.ACTION_P2_EQ_HIGH_DOWN.actionKey, eqHighDownAction);
                break;
        }

        /* values-kill */
        Action eqLowKillOnAction = new EqLowKillOnAction(this);
        // The kill actions take this object instead of a value object, unlike the EQ steps above;
        // each band has an on action and an off action.
        Action eqLowKillOffAction = new ReleaseKillLowAction(this);
        Action eqMidKillOnAction = new EqMidKillOnAction(this);
        Action eqMidKillOffAction = new EqMidKillOffAction(this);
        Action eqHighKillOnAction = new PressKillHighAction(this);
        Action eqHighKillOffAction = new ReleaseKillHighAction(this);

        // The kill ON and OFF keys are registered in pairs per band for each player.
        switch (this.player)
        {
            case 1:
                putAction(ActionBinding.ACTION_P1_EQ_LOW_KILL_ON.actionKey, eqLowKillOnAction);
                putAction(ActionBinding.ACTION_P1_EQ_LOW_KILL_OFF.actionKey, eqLowKillOffAction);
                putAction(ActionBinding.ACTION_P1_EQ_MID_KILL_ON.actionKey, eqMidKillOnAction);
                putAction(ActionBinding.ACTION_P1_EQ_MID_KILL_OFF.actionKey, eqMidKillOffAction);
                putAction(ActionBinding.ACTION_P1_EQ_HIGH_KILL_ON.actionKey, eqHighKillOnAction);
                putAction(ActionBinding.ACTION_P1_EQ_HIGH_KILL_OFF.actionKey, eqHighKillOffAction);
                break;
            case 2:
                putAction(ActionBinding.ACTION_P2_EQ_LOW_KILL_ON.actionKey, eqLowKillOnAction);
                putAction(ActionBinding.ACTION_P2_EQ_LOW_KILL_OFF.actionKey, eqLowKillOffAction);
                putAction(ActionBinding.ACTION_P2_EQ_MID_KILL_ON.actionKey, eqMidKillOnAction);
                putAction(ActionBinding.ACTION_P2_EQ_MID_KILL_OFF.actionKey, eqMidKillOffAction);
                putAction(ActionBinding.ACTION_P2_EQ_HIGH_KILL_ON.actionKey, eqHighKillOnAction);
                putAction(ActionBinding.ACTION_P2_EQ_HIGH_KILL_OFF.actionKey, eqHighKillOffAction);
                break;
        }

        ////////////////
        // ACTION_PX_SYNC
        ////////////////
        Action bpmAction = new ClickSyncAction(this);
        // Unlike the switches, this ternary gives every number other than 1 the P2 sync key, so
        // player 3 would still register a sync action.
        putAction((this.player == 1) ? ActionBinding.ACTION_P1_SYNC_BPM.actionKey : ActionBinding.ACTION_P2_SYNC_BPM.actionKey, bpmAction);

        ////////////////
        // ACTION_PX_FX_*
        ////////////////
        if (FeatureFlags.isEnabled(1))
        {
            // The whole FX group is built only when FeatureFlags reports flag 1 enabled; otherwise
            // none of these six keys exist in either map.
            Action fxFlangerOn = new FxFlangerOnAction(this);
            Action fxFlangerOff = new FxFlangerOffAction(this);
            Action fxCutoffOn = new FxCutoffOnAction(this);
            Action fxCutoffOff = new FxCutoffOffAction(this);
            Action fxResonanceOn = new FxResonanceOnAction(this);
            Action fxResonanceOff = new FxResonanceOffAction(this);

            // Flanger, cutoff and resonance each get an on and an off key per player.
            switch (this.player)
            {
                case 1:
                    putAction(ActionBinding.ACTION_P1_FX_FLANGER_ON.actionKey, fxFlangerOn);
                    putAction(ActionBinding.ACTION_P1_FX_FLANGER_OFF.actionKey, fxFlangerOff);
                    putAction(ActionBinding.ACTION_P1_FX_CUTOFF_ON.actionKey, fxCutoffOn);
                    putAction(ActionBinding.ACTION_P1_FX_CUTOFF_OFF.actionKey, fxCutoffOff);
                    putAction(ActionBinding.ACTION_P1_FX_RESONANCE_ON.actionKey, fxResonanceOn);
                    putAction(ActionBinding.ACTION_P1_FX_RESONANCE_OFF.actionKey, fxResonanceOff);
                    break;
                case 2:
                    putAction(ActionBinding.ACTION_P2_FX_FLANGER_ON.actionKey, fxFlangerOn);
                    putAction(ActionBinding.ACTION_P2_FX_FLANGER_OFF.actionKey, fxFlangerOff);
                    putAction(ActionBinding.ACTION_P2_FX_CUTOFF_ON.actionKey, fxCutoffOn);
                    putAction(ActionBinding.ACTION_P2_FX_CUTOFF_OFF.actionKey, fxCutoffOff);
                    putAction(ActionBinding.ACTION_P2_FX_RESONANCE_ON.actionKey, fxResonanceOn);
                    putAction(ActionBinding.ACTION_P2_FX_RESONANCE_OFF.actionKey, fxResonanceOff);
                    break;
            }
        }

        ////////////////
        // ACTION_PX_MONITOR_ONOFF
        ////////////////
        Action monitorAction = new MonitorToggleAction(this);
        // Same ternary fallback as sync: any number other than 1 registers under the P2 monitor
        // key.
        putAction((this.player == 1) ? ActionBinding.ACTION_P1_MONITOR_ONOFF.actionKey : ActionBinding.ACTION_P2_MONITOR_ONOFF.actionKey, monitorAction);

        ////////////////
        // GENERAL GUI ACTIONS
        // these are only registered for player 1
        ////////////////
        if (player == 1)
        {
            // GENERAL QUIT
            {
                // The general actions below are added only to player 1's map, so only components
                // that get player 1's map reach them.
                Action action = new QuitAction(this);
                putAction(ActionBinding.ACTION_GENERAL_QUIT.actionKey, action);
            }


            // showUMMenu
            {
                // Registered under the UM menu key with a ShowFlagAction built from this instance.
                Action action = new ShowFlagAction(this);
                putAction(ActionBinding.ACTION_GUI_SHOW_UM_MENU.actionKey, action);
            }

            // preferences
            {
                // Preferences key for player 1's map only.
                Action action = new OpenPreferencesAction(this);
                putAction(ActionBinding.ACTION_PREFERENCES.actionKey, action);
            }

            // showMixer
            {
                // Show mixer, file archive and master are registered in separate blocks, each
                // under its own GUI key.
                Action action = new ShowMixerAction(this);
                putAction(ActionBinding.ACTION_GUI_SHOW_MIXER.actionKey, action);
            }

            // showFileArchive
            {
                Action action = new ShowFileArchiveAction(this);
                putAction(ActionBinding.ACTION_GUI_SHOW_FILEARCHIVE.actionKey, action);
            }

            // showMaster
            {
                Action action = new ShowMasterAction(this);
                putAction(ActionBinding.ACTION_GUI_SHOW_MASTER.actionKey, action);
            }

            // switchMode
            {
                // Switch mode key, added to player 1's map only.
                Action action = new SwitchModeAction(this);
                putAction(ActionBinding.ACTION_GUI_SWITCHMODE.actionKey, action);
            }

            // crossfader
            final Crossfader crossfader = MixerContext.getInstance().getMixer().getCrossfader();
            // The crossfader comes from MixerContext's mixer at construction; the step action
            // built with false is bound to LEFT and the one with true to RIGHT.
            final AdjustValueAction crossfaderLeft = new AdjustValueAction(crossfader, false);
            final AdjustValueAction crossfaderRight = new AdjustValueAction(crossfader, true);
            {
                // The move-to actions are separate from the step actions above and take this
                // object rather than the crossfader.
                Action actionMoveRight = new CrossfaderMoveRightAction(this);
                Action actionMoveLeft = new CrossfaderMoveLeftAction(this);
                putAction(ActionBinding.ACTION_CROSSFADER_LEFT.actionKey, crossfaderLeft);
                putAction(ActionBinding.ACTION_CROSSFADER_RIGHT.actionKey, crossfaderRight);
                putAction(ActionBinding.ACTION_CROSSFADER_MOVE_TO_LEFT.actionKey, actionMoveLeft);
                putAction(ActionBinding.ACTION_CROSSFADER_MOVE_TO_RIGHT.actionKey, actionMoveRight);
            }

            // When PlatformCheck reports the tray unsupported, the minimize-to-tray key is left
            // out of the map entirely.
            if(!PlatformCheck.isTrayUnsupported()) {
                // minimizeToTray
                {
                    // Bound to the minimize-to-tray key when the platform check passes.
                    Action action = new PreventScreenSaverAction(this);
                    putAction(ActionBinding.ACTION_MINIMIZE_TO_TRAY.actionKey, action);
                }
            }

            // guiSetFocusToPlaylist
            {
                // Focus-to-playlist key for player 1's map only.
                Action action = new FocusPlaylistAction(this);
                putAction(ActionBinding.ACTION_GUI_SET_FOCUS_TO_PLAYLIST.actionKey, action);
            }

            ////////////////
            // ACTION_SAMPLEPLAYER_SLOTx_ON/OFF
            ////////////////
            if (FeatureFlags.isEnabled(10)) {

                // Read once from WidgetRegistry's mixerWidget field, so that field must already be
                // set when player 1's bindings are built with flag 10 enabled.
                final SamplePlayerPanel samplerPanel = WidgetRegistry.getInstance().mixerWidget;
                {
                    // 401 / 402 are the key pressed / key released event ids
                    Action slot1On = new SamplerSlot1OnAction(this, 401, samplerPanel);
                    // Sixteen slots, each with an on action given 401 and an off action given 402,
                    // all sharing the same sampler panel.
                    Action slot1Off = new SamplerSlot1OffAction(this, 402, samplerPanel);
                    Action slot2On = new SamplerSlot2OnAction(this, 401, samplerPanel);
                    Action slot2Off = new SamplerSlot2OffAction(this, 402, samplerPanel);
                    Action slot3On = new SamplerSlot3OnAction(this, 401, samplerPanel);
                    Action slot3Off = new SamplerSlot3OffAction(this, 402, samplerPanel);
                    Action slot4On = new SamplerSlot4OnAction(this, 401, samplerPanel);
                    Action slot4Off = new SamplerSlot4OffAction(this, 402, samplerPanel);
                    Action slot5On = new SamplerSlot5OnAction(this, 401, samplerPanel);
                    Action slot5Off = new SamplerSlot5OffAction(this, 402, samplerPanel);
                    Action slot6On = new SamplerSlot6OnAction(this, 401, samplerPanel);
                    Action slot6Off = new SamplerSlot6OffAction(this, 402, samplerPanel);
                    Action slot7On = new SamplerSlot7OnAction(this, 401, samplerPanel);
                    Action slot7Off = new SamplerSlot7OffAction(this, 402, samplerPanel);
                    Action slot8On = new SamplerSlot8OnAction(this, 401, samplerPanel);
                    Action slot8Off = new SamplerSlot8OffAction(this, 402, samplerPanel);
                    Action slot9On = new SamplerSlot9OnAction(this, 401, samplerPanel);
                    Action slot9Off = new SamplerSlot9OffAction(this, 402, samplerPanel);
                    Action slot10On = new SamplerSlot10OnAction(this, 401, samplerPanel);
                    Action slot10Off = new SamplerSlot10OffAction(this, 402, samplerPanel);
                    Action slot11On = new SamplerSlot11OnAction(this, 401, samplerPanel);
                    Action slot11Off = new SamplerSlot11OffAction(this, 402, samplerPanel);
                    Action slot12On = new SamplerSlot12OnAction(this, 401, samplerPanel);
                    Action slot12Off = new SamplerSlot12OffAction(this, 402, samplerPanel);
                    Action slot13On = new SamplerSlot13OnAction(this, 401, samplerPanel);
                    Action slot13Off = new SamplerSlot13OffAction(this, 402, samplerPanel);
                    Action slot14On = new SamplerSlot14OnAction(this, 401, samplerPanel);
                    Action slot14Off = new SamplerSlot14OffAction(this, 402, samplerPanel);
                    Action slot15On = new SamplerSlot15OnAction(this, 401, samplerPanel);
                    Action slot15Off = new SamplerSlot15OffAction(this, 402, samplerPanel);
                    Action slot16On = new SamplerSlot16OnAction(this, 401, samplerPanel);
                    Action slot16Off = new SamplerSlot16OffAction(this, 402, samplerPanel);

                    // Each slot's on and off actions go under that slot's own ON and OFF keys, in
                    // slot order 1 to 16.
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey, slot1On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey, slot1Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey, slot2On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey, slot2Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey, slot3On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey, slot3Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey, slot4On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey, slot4Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey, slot5On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey, slot5Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey, slot6On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey, slot6Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey, slot7On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey, slot7Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey, slot8On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey, slot8Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey, slot9On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey, slot9Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey, slot10On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey, slot10Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey, slot11On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey, slot11Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey, slot12On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey, slot12Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_ON.actionKey, slot13On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionKey, slot13Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_ON.actionKey, slot14On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionKey, slot14Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_ON.actionKey, slot15On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionKey, slot15Off);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey, slot16On);
                    putAction(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionKey, slot16Off);
                }
            }

            // GENERAL FILEARCHIVE
            {
                // Quick-search focus for the file archive, player 1 only.
                Action action = new FocusQuickSearchAction(this);
                putAction(ActionBinding.ACTION_FA_FOCUS_QUICKSEARCH.actionKey, action);
            }


            // NEXT_TRACK
            {
                // Next track and automix are general keys, not per player, so they live only in
                // player 1's map.
                Action action = new NextTrackAction(this);
                putAction(ActionBinding.ACTION_NEXT_TRACK.actionKey, action);
            }

            // AUTOMIX
            {
                Action action = new AutomixAction(this);
                putAction(ActionBinding.ACTION_AUTOMIX.actionKey, action);
            }


            // FULLSCREEN
            {
                // Registered under the FULLSCREEN key with a StopAction built from this instance.
                Action action = new StopAction(this);
                putAction(ActionBinding.ACTION_FULLSCREEN.actionKey, action);
            }

            // EDIT ID3 TAGS
            {
                // Last action registered for player 1.
                Action action = new EditId3TagsAction(this);
                putAction(ActionBinding.ACTION_EDIT_ID3_TAGS.actionKey, action);
            }

        }
    }

    /**
     * installs the keybindings into the given component
     * @param component the component to install this keybinding into
     */
    public final void installInto(JComponent component)
    {
        // setActionMap replaces the component's whole action map with this object, so earlier
        // actions on that component are no longer found through it; installing into several
        // components shares one map.
        component.setActionMap(this.actionMap);
    }

    /**
     * puts an action into the action map
     * @param key the action map key of the action
     * @param action the action itself
     */
    private void putAction(String key, Action action)
    {
        // ActionMap.put replaces any action already under the same key, so a later registration
        // under a duplicate key wins over an earlier one.
        this.actionMap.put(key, action);
    }
    
    /**
     * returns the deck of this player, resolving it on first use
     */
    public final SoundPlayerPanel getDeck() {
        // The deck is resolved on the first call, after MainFrame has built its desktop panel; a
        // null result is not cached, so the lookup is tried again on the next call.
        if(deck == null) {
            if(this.player == 1) {
                // Only player 1 gets the player 1 deck; any other number falls to the player 2
                // deck, matching the channel choice in the constructor.
                deck = MainFrame.getInstance().getDesktopPanel().getPlayer1Deck();
            } else {
                deck = MainFrame.getInstance().getDesktopPanel().getPlayer2Deck();
            }
        }
        // Once a non-null deck is stored, later calls return it without going through MainFrame.
        return deck;
    }
}
