/*
 * Builds the Hercules DJ Console action map by registering one MIDI action object per action name,
 * each holding a back-reference to this console. The constructor runs initListeners, then
 * initConsoleButtons, then sets the jogwheel and scratch tuning. initListeners assigns the LED
 * output strokes and hooks the mixer's EQ button to an LED listener. Incoming strokes are
 * dispatched to the registered actions. Most of those actions compare data2 against
 * data2CenterValue, which is set to 63 here. Preference changes for vinyl mode are mirrored to
 * both players' vinyl LEDs.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

import solvato.ActionNames;
import solvato.AbstractConsoleController;
import solvato.MixerContext;
import solvato.Listener;
import solvato.PitchSwitchButton;

public class ActionMap_HerculesDJConsole extends AbstractConsoleController {

    /**
     * Shared FX LED strokes written by ChangeThreeButtonsModeAction; the player-1 stroke has the
     * same three values as the second stroke sent by EqOnOffLedListener, so both drive one output.
     */
    public static final MidiStroke mo_p1_led_fx = new MidiStroke(0, 176, 15);
    public static final MidiStroke mo_p2_led_fx = new MidiStroke(0, 176, 16);
    /**
     * Not final, and built with the same values that initListeners gives mo_p1_key and mo_p2_key.
     */
    public static MidiStroke mo_p1_led_mastertempo = new MidiStroke(0, 176, 22);
    public static MidiStroke mo_p2_led_mastertempo = new MidiStroke(0, 176, 26);
    private PitchSwitchButton b_pitchSwitchP1;
    private PitchSwitchButton b_pitchSwitchP2;

    public ActionMap_HerculesDJConsole(Receiver receiver, int controllerMode) {
        super(receiver, controllerMode);

        initListeners();
        initConsoleButtons();
        // The MK1 subclass sets this back to false after this constructor returns.
        calcJogwheelPitchingSpeedOffsetByTime = true;
        setJogwheelTouchable(false);
        setScratchSensitivityValue(0.3D);
        // Threshold for the relative controls: the open-group, focus-table and sample-cue actions
        // fire only when data2 is above 63, and the pitch step goes up only when data2 is below
        // 63.
        data2CenterValue = 63;
    }

    @Override
    protected void createDefaultActions() {
        // Runs before the Hercules registrations, so the entries below are put after the base
        // ones.
        super.createDefaultActions();
        _changeThreeButtonsMode();
        _volumeOrPitch();
        _volumeIncremental();
        _pitchFine();
        _fade();
        _openOrCloseSelectedFileArchiveGroup();
        _switchFocusTable();
        _sampler();
        _switchSamplerCueMode();
        _jogwheel();
        _master();
    }

    /**
     * Binds the master volume name to an action that passes the raw data2 to the master volume.
     */
    private void _master() {
        put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new MasterVolumeAction(this));
    }

    @Override
    protected void _jogwheel() {
        put(ActionNames.ACTION_SP_JOGWHEEL, new JogwheelAction(this));
    }

    private void _switchSamplerCueMode() {
        SwitchSampleCueModeAction action = new SwitchSampleCueModeAction(this);
        put(ActionNames.ACTION_SWITCH_SAMPLE_CUE_MODE, action);
    }

    private void _switchFocusTable() {
        SwitchFocusTableAction action = new SwitchFocusTableAction(this);
        put(ActionNames.ACTION_SPECIAL_SWITCH_FOCUS_TABLE, action);
    }

    private void _openOrCloseSelectedFileArchiveGroup() {
        OpenOrCloseSelectedGroupAction action = new OpenOrCloseSelectedGroupAction(this);
        put(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, action);
    }

    @Override
    protected void _pitch() {
        PitchFaderAction action = new PitchFaderAction(this);
        put(ActionNames.ACTION_SP_PITCH_FADER, action);
    }

    @Override
    protected void _pitchFine() {
        PitchIncrementalAction action = new PitchIncrementalAction(this);
        put(ActionNames.ACTION_SP_PITCH_INCREMENTAL, action);
    }

    private void _volumeOrPitch() {
        VolumeOrPitchKnobAction action = new VolumeOrPitchKnobAction(this);
        this.put(ActionNames.ACTION_HERCULES_VOLUME_KNOB, action);
    }

    private void _volumeIncremental() {
        VolumeIncrementalAction action = new VolumeIncrementalAction(this);
        put(ActionNames.ACTION_MIXER_VOLUME_INCREMENTAL, action);
    }

    /**
     * Registers through the am field directly, where the other helpers call put.
     */
    protected void _changeThreeButtonsMode() {
        ChangeThreeButtonsModeAction action = new ChangeThreeButtonsModeAction(this);
        this.am.put(ActionNames.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE, action);
    }

    @Override
    protected void initListeners() {
        // Output strokes are assigned before super.initListeners so the base setup works with the
        // Hercules values.
        mo_p1_key = new MidiStroke(0, 176, 22);
        mo_p2_key = new MidiStroke(0, 176, 26);
        mo_p1_cue = new MidiStroke(0, 176, 9);
        mo_p2_cue = new MidiStroke(0, 176, 3);
        mo_p1_play = new MidiStroke(0, 176, 8);
        mo_p2_play = new MidiStroke(0, 176, 2);
        super.initListeners();
        channelMixerPart1 = MixerContext.getInstance().getChannelMixerPart1();
        channelMixerPart2 = MixerContext.getInstance().getChannelMixerPart2();
        // Ties the mixer's EQ on/off button state to the EQ LEDs through EqOnOffLedListener.
        MixerContext.getInstance().getMixer().getEqOnOffButton().addObservableButtonListener(
                new EqOnOffLedListener(this));
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent preferenceChangeEvent) {
        // Only this key is handled; both vinyl LEDs are set from the current preference value, not
        // from the event's new value.
        if (preferenceChangeEvent.getKey().equals("sp.change_vinyl_mode")) {
            sendMidiOut(mo_p1_isVinyl, SystemPreferences.getInstance().isVinylMode());
            sendMidiOut(mo_p2_isVinyl, SystemPreferences.getInstance().isVinylMode());
        }
    }

    /**
     * Empty override: player state changes produce no MIDI output on this console.
     */
    @Override
    public void playerStateChangedNew(Listener receiver) {
    }

}
